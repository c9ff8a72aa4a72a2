package com.brasator.quotes.json;

import c.c.d.f_2;

public class JsonHelper {

    private f_2 gson;

    public JsonHelper() {
        gson = new f_2();
    }

    /**
     * Lazy holder: the instance is built on first getInstance call, and class init makes that
     * thread-safe.
     */
    public static JsonHelper getInstance() {
        return InstanceHolder.instance;
    }

    public f_2 getGson() {
        return gson;
    }

    /**
     * All serialization goes through the one shared Gson-style object, so settings stay
     * consistent.
     */
    public String toJson(Object obj) {
        return gson.r(obj);
    }

    private static class InstanceHolder {
        static volatile JsonHelper instance = new JsonHelper();
    }
}
