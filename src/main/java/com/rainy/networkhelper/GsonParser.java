/*
 * Sends an HTTP request through HTTPManager and turns the response body into Java objects with
 * Gson, reporting the outcome to a JSONParser listener. parseUrl decodes a single object of the
 * given class, and parseUrlArray decodes a JSON array of them. Transport failures and malformed
 * JSON both end in onParsingFailed. A null listener is allowed and simply receives nothing.
 */
package com.rainy.networkhelper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GsonParser {

    public static <T> void parseUrl(final Context context, final HTTPRequest request, final Class<T> type, final JSONParser.JSONParserListener<T> listener) {
        HTTPManager.sendRequest(context, request, new HTTPManager.HTTPManagerListener() {
            @Override
            public void onResponseSuccess(String response, int statusCode) {
                try {
                    Gson gson = new Gson();
                    // Gson returns null for an empty body. That null reaches onParsingFinished as
                    // the result, not as a failure.
                    T object = gson.fromJson(response, type);
                    if (listener != null)
                        listener.onParsingFinished(object, statusCode);
                } catch (JsonSyntaxException ex) {
                    if (listener != null)
                        listener.onParsingFailed(ex);
                }
            }

            @Override
            public void onResponseFail(Exception ex) {
                if (listener != null)
                    listener.onParsingFailed(ex);
            }
        });
    }

    public static <T> void parseUrlArray(final Context context, final HTTPRequest request, final Class<T> type, final JSONParser.JSONParserListener<ArrayList<T>> listener) {
        HTTPManager.sendRequest(context, request, new HTTPManager.HTTPManagerListener() {
            @Override
            public void onResponseSuccess(String response, int statusCode) {
                try {
                    Gson gson = new Gson();
                    // A Class alone cannot carry the element type, so TypeToken.getParameterized
                    // builds the runtime type List of type. Gson creates List values as ArrayList,
                    // which lets the result be assigned to ArrayList<T>.
                    ArrayList<T> objects = gson.fromJson(response, TypeToken.getParameterized(List.class, type).getType());
                    if (listener != null)
                        listener.onParsingFinished(objects, statusCode);
                } catch (JsonSyntaxException ex) {
                    if (listener != null)
                        listener.onParsingFailed(ex);
                }
            }
            @Override
            public void onResponseFail(Exception ex) {
                if (listener != null)
                    listener.onParsingFailed(ex);
            }
        });
    }

}
