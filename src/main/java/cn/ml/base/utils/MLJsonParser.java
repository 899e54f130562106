/*
 * Converts JSON text into objects with one shared Gson that skips any field without @Expose, and
 * turns Gson's parse failures into MLParserException carrying only the message.
 */
package cn.ml.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import cn.ml.base.exception.MLParserException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 解析：只读写带 @Expose 的字段
 */
public class MLJsonParser {

    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static <T> T fromJsonString(Class<T> cls, String json) throws MLParserException {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            throw new MLParserException(e.getMessage());
        }
    }

    /** json 为数组，每个元素解析成 cls */
    public static <T> List<T> jsonToList(Class<T> cls, String json) throws MLParserException {
        List<T> list = new ArrayList<>();
        try {
            // Reading the whole text as a JsonArray lets each element be converted to cls on its
            // own; JSON that is an object rather than an array fails the cast to JsonArray, hence
            // ClassCastException below.
            JsonArray array = GSON.fromJson(json, JsonArray.class);
            // A null array, as Gson gives for null input, leaves the list empty instead of
            // failing.
            if (array != null) {
                for (JsonElement element : array) {
                    list.add(GSON.fromJson(element, cls));
                }
            }
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            throw new MLParserException(e.getMessage());
        }
        return list;
    }
}
