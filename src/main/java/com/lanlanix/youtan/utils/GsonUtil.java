/*
 * Parses JSON into a given class with one shared, thread-safe Gson instance.
 */
package com.lanlanix.youtan.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * JSON to object with Gson; null when the text is not that JSON.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Both null input and malformed JSON give null.
     */
    public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
        if (jsonData == null) {
            return null;
        }
        try {
            return gson.fromJson(jsonData, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
