package com.rainy.networkhelper;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches a URL with HTTPManager and turns the response body into org.json objects.
 */
public class JSONParser {

	public interface JSONParserListener<T> {
		void onParsingFinished(T object, int statusCode);

		void onParsingFailed(Exception ex);
	}

	/**
	 * Hands on the body's JSON array as a list of its objects; a body that is no array of objects,
	 * and every failure of the request, go to onParsingFailed.
	 */
	public static void parseUrlArray(Context context, HTTPRequest request, final JSONParserListener<ArrayList<JSONObject>> listener) {
		HTTPManager.sendRequest(context, request, new HTTPManager.HTTPManagerListener() {
			@Override
			public void onResponseSuccess(String response, int statusCode) {
				ArrayList<JSONObject> objects = new ArrayList<JSONObject>();
				try {
					// A body that is a JSON object rather than an array throws here.
					JSONArray array = new JSONArray(response);
					for (int i = 0; i < array.length(); i++)
						objects.add(array.getJSONObject(i));
				} catch (JSONException ex) {
					listener.onParsingFailed(ex);
					// Returning here means onParsingFinished is never called after a failure.
					return;
				}
				listener.onParsingFinished(objects, statusCode);
			}

			@Override
			public void onResponseFail(Exception ex) {
				listener.onParsingFailed(ex);
			}
		});
	}
}
