/*
 * Prepares request parameters for signing. obtainParams lets a RetrofitConfig.Params hook adjust
 * the URL and body maps, takes out a client_salt value, reconciles the two maps with escapeParams,
 * and passes them to the signature hook; for GET requests it then folds the body parameters into
 * the URL map. getParamList flattens both maps into a sorted list of key=value strings.
 * escapeParams and obtainParams change the caller's maps in place.
 */
package com.velbeno.retrofit.utils;

import android.text.TextUtils;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.velbeno.retrofit.RetrofitConfig;
import com.velbeno.utility.internal.BuildConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class ParamsUtils {
    /**
     * Either map may be null. Keys present in both maps are dropped from urlParams, so they stay
     * only in bodyParams, and null values become empty strings in both. In a release build, url
     * {a=1, b=null} with body {a=2} ends as url {b=""} and body {a=2}.
     */
    public static void escapeParams(final Map<String, String> urlParams, final Map<String, String> bodyParams) {
        if (urlParams != null) {
            if (bodyParams != null) {
                // The intersection is a live view over both key sets, so it is copied before
                // urlParams is changed below.
                final Set<String> duplicateParamKeys = ImmutableSet.copyOf(Sets.intersection(urlParams.keySet(), bodyParams.keySet()));
                // Debug builds throw on any shared key instead of silently dropping it.
                if (BuildConfig.DEBUG && !duplicateParamKeys.isEmpty()) {
                    throw new RuntimeException("urlParams和bodyParams有重复字段 （" + TextUtils.join(",", duplicateParamKeys) + "），请务必移除，否则server验签可能失败");
                }
                urlParams.keySet().removeAll(duplicateParamKeys);
            }
            // Only existing keys are overwritten, so the loop adds no entries while it walks the
            // key set.
            for (String key : urlParams.keySet()) {
                if (urlParams.get(key) == null) {
                    urlParams.put(key, "");
                }
            }
        }
        if (bodyParams != null) {
            for (String key : bodyParams.keySet()) {
                if (bodyParams.get(key) == null) {
                    bodyParams.put(key, "");
                }
            }
        }
    }

    /**
     * Both maps must be non-null. A null value becomes an empty string, and the sort compares
     * whole strings, so url {ab=1} with body {a=2} gives [a=2, ab=1] because '=' sorts before 'b'.
     */
    public static List<String> getParamList(Map<String, String> urlParams, Map<String, String> bodyParams) {
        List<String> paramList = new ArrayList<>(urlParams.size() + bodyParams.size());
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            paramList.add(entry.getKey() + "=" + (entry.getValue() != null ? entry.getValue() : ""));
        }
        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
            paramList.add(entry.getKey() + "=" + (entry.getValue() != null ? entry.getValue() : ""));
        }
        try {
            Collections.sort(paramList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return paramList;
    }


    /**
     * Both maps must be non-null and mutable. The hooks run first, so a client_salt they add is
     * still found. The URL copy wins; the body copy is removed only when the URL value is missing
     * or empty, otherwise it stays in bodyParams.
     */
    public static void obtainParams(Request request, RetrofitConfig.Params params, Map<String, String> urlParams, Map<String, String> bodyParams) {
        params.processUrlParams(urlParams);
        params.processBodyParams(bodyParams);
        String clientSalt = urlParams.remove("client_salt");
        if (TextUtils.isEmpty(clientSalt)) {
            clientSalt = bodyParams.remove("client_salt");
        }
        escapeParams(urlParams, bodyParams);
        // Signing runs before the GET merge, so the signature sees the maps still split.
        params.processSignature(request, urlParams, bodyParams, clientSalt);
        // Shared keys were already removed by escapeParams before the merge.
        if ("GET".equalsIgnoreCase(request.method())) {
            urlParams.putAll(bodyParams);
            bodyParams.clear();
        }
    }
}
