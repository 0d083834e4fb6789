package com.minerix.dvrecord.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Gson helpers. Text that is not valid JSON, or a value of another shape than asked for, gives null.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Reads one top-level member of a JSON object, converted to clazz; a missing member gives null.
     */
    public static <T> T getField(String json, String key, Class<T> clazz) {
        JsonObject object = asObject(json);
        if (object == null || !object.has(key)) {
            return null;
        }
        try {
            return gson.fromJson(object.get(key), clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static boolean hasField(String json, String key) {
        JsonObject object = asObject(json);
        return object != null && object.has(key);
    }

    public static String getString(String json, String key) {
        return getField(json, key, String.class);
    }

    private static JsonObject asObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
