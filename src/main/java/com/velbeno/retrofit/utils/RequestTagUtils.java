/*
 * Keeps a Map as the request's single tag so that several named values can ride on one request.
 * setTag returns a new Request, which the caller must use.
 */
package com.velbeno.retrofit.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RequestTagUtils {
    public static <T> T getTag(Request request, String key) {
        Object tag = request.tag();
        if (tag instanceof Map) {
            return (T) ((Map) tag).get(key);
        }
        return null;
    }

    public static Request setTag(Request request, String key, Object object) {
        Object tag = request.tag();
        Map<String, Object> tagMap;
        // An existing map tag is reused and changed in place; any other tag is replaced.
        if (tag instanceof Map) {
            tagMap = (Map<String, Object>) tag;
        } else {
            tagMap = new HashMap<>();
        }
        tagMap.put(key, object);

        Request.Builder builder = request.newBuilder();
        builder.tag(tagMap);
        return builder.build();
    }

}
