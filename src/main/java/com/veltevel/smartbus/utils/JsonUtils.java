/*
 * Tells whether text fails to parse with Gson or parses to something other than an object or
 * array.
 */
package com.veltevel.smartbus.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class JsonUtils {

    /**
     * 空串、无法解析或不是JSON对象/数组的文本都算错误的JSON
     */
    public static boolean isBadJson(String json) {
        try {
            // Null takes the same path as an empty string.
            JsonElement element = JsonParser.parseString(json == null ? "" : json);
            return !(element.isJsonObject() || element.isJsonArray());
        } catch (JsonParseException e) {
            return true;
        }
    }
}
