/*
 * Checks for an active connection on the caller's thread, then runs one AsyncTask per request.
 * doInBackground returns either the body as a String or the failure as an Exception, and
 * onPostExecute, on the main thread, calls exactly one listener method according to that result's
 * type. When offline, onResponseFail runs before sendRequest returns and no task is started.
 */
package com.rainy.networkhelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.rainy.networkhelper.exception.HTTPManagerException;
import com.rainy.networkhelper.exception.NoConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends an HTTPRequest off the main thread and reports the result to the listener on the main
 * thread.
 */
public class HTTPManager {

	public enum HttpMethod {GET}

	public interface HTTPManagerListener {
		void onResponseSuccess(String response, int statusCode);

		void onResponseFail(Exception ex);
	}

	/**
	 * Fails at once with a NoConnectionException when there is no active connection; an HTTP
	 * error status fails with an HTTPManagerException, any other failure with its IOException.
	 */
	public static void sendRequest(Context context, final HTTPRequest request, final HTTPManagerListener listener) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			listener.onResponseFail(new NoConnectionException(context.getString(R.string.error_no_internet_connection)));
			return;
		}

		new AsyncTask<Void, Void, Object>() {
			// Written in the background and read in onPostExecute; it stays 0 when the request
			// fails before any status arrives.
			private int statusCode;

			@Override
			protected Object doInBackground(Void... params) {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
					try {
						// getResponseCode sends the request, so the method must be set before it.
						// GET is the only constant, and its name() is the method string.
						connection.setRequestMethod(request.getMethod().name());
						statusCode = connection.getResponseCode();
						// Any status from 400 up, for example 404, ends as a failure without the
						// body being read.
						if (statusCode >= 400)
							return new HTTPManagerException("HTTP status " + statusCode + " for " + request.getUrl());

						InputStream in = connection.getInputStream();
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						for (int read; (read = in.read(buffer)) != -1; )
							body.write(buffer, 0, read);
						in.close();
						// The bytes are decoded as UTF-8 whatever charset the response declares.
						return body.toString("UTF-8");
					} finally {
						connection.disconnect();
					}
				} catch (IOException ex) {
					// Returned rather than thrown so that onPostExecute can pass it on. A
					// malformed URL is also an IOException and ends here.
					return ex;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result instanceof Exception)
					listener.onResponseFail((Exception) result);
				else
					listener.onResponseSuccess((String) result, statusCode);
			}
		}.execute();
	}
}
