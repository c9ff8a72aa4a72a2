/*
 * Keeps one process-wide Gson, reached through getInstance, and serializes objects to JSON with
 * it. The nested holder class creates that instance when it is first accessed.
 */
package com.brasator.quotes.json;

import com.google.gson.Gson;

public class JsonHelper {

    private Gson gson;

    public JsonHelper() {
        gson = new Gson();
    }

    public static JsonHelper getInstance() {
        return InstanceHolder.instance;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    private static class InstanceHolder {
        static volatile JsonHelper instance = new JsonHelper();
    }
}
