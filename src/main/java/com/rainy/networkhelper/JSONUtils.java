/*
 * Wraps org.json lookups so that a missing key or a value of the wrong type gives null instead of
 * a JSONException. Each method expects a non-null jsonObject.
 */
package com.rainy.networkhelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON Parser utilities class with safe and easy methods
 */
public class JSONUtils {

    /**
     * org.json's getString turns a JSON null into the text null, so that text is mapped back to
     * Java null. A missing key also gives null, and so does a real string value of null.
     */
    public static String getString(JSONObject jsonObject, String key) {
        try {
            String value = jsonObject.getString(key);
            if (value == null)
                return value;
            else if (value.equals("null"))
                return null;
            else
                return value;
        } catch (JSONException ex) {
            return null;
        }
    }

    /**
     * Returns null when the key is missing or its value is not an array, so callers check for null
     * instead of catching.
     */
    public static JSONArray getJSONArray(JSONObject jsonObject, String key) {
        JSONArray value = null;
        try {
            value = jsonObject.getJSONArray(key);
        } catch (JSONException ex) {}
        return value;
    }

    /**
     * Same contract as getJSONArray, for nested objects.
     */
    public static JSONObject getJSONObject(JSONObject jsonObject, String key) {
        JSONObject object = null;
        try {
            object = jsonObject.getJSONObject(key);
        } catch (JSONException ex) {}
        return object;
    }

}
