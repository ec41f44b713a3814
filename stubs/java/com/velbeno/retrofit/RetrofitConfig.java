// Stand-in for the network SDK's Retrofit config types: request signing and common parameters.
package com.velbeno.retrofit;

import android.util.Pair;

import java.util.Map;

import okhttp3.Request;

public interface RetrofitConfig {
    Params buildParams();

    interface Signature {
        Pair<String, String> computeSignature(Request request, Map<String, String> urlParams, Map<String, String> bodyParams);

        Pair<String, String> computeTokenSignature(String token, String signature);
    }

    interface Params {
        void processUrlParams(Map<String, String> urlParams);

        void processBodyParams(Map<String, String> bodyParams);

        void processHeaderMap(Map<String, String> headers);

        void processCookieMap(Map<String, String> cookies);

        void processSignature(Request request, Map<String, String> urlParams, Map<String, String> bodyParams, String clientSalt);
    }
}
