/*
 * Converts between JSON text and Java objects with Gson: single objects go both ways through one
 * shared static instance, while lists are parsed as a JSON array and built element by element into
 * the requested class.
 */
package org.dorretia.xhfincal.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonTools {

    private static Gson mGson= new Gson();
    public static Object stringToObject(String jsonStr,Class objClass) {
        return mGson.fromJson(jsonStr, objClass);
    }

    public static <T> String objectToString(T t) {
        return mGson.toJson(t);
    }

    public static <T> List<T> stringToList(String json, Class<T> objClass){
        // Null or empty input yields an empty mutable list instead of reaching the parser.
        if (TextUtils.isEmpty(json)){
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        List<T> tList = new ArrayList<T>();
        JsonParser parser = new JsonParser();
        // The input must be a JSON array; each element is then deserialized on its own against
        // objClass.
        JsonArray array = parser.parse(json).getAsJsonArray();
        for(final JsonElement elem : array){
            tList.add(gson.fromJson(elem, objClass));
        }
        return tList;
    }

}
