package org.dorretia.lib.util.convert;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T parseJSON(String json, Class<T> clazz) {
        // Returns null for null or empty json; malformed JSON throws JsonSyntaxException.
        return GSON.fromJson(json, clazz);
    }

    /**
     * Parses a JSON array into the collection type given, e.g. a TypeToken's type.
     */
    public static Object parseJSONArray(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
