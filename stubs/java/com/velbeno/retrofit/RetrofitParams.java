// Stand-in for the network SDK's default common parameters: adds nothing; the app's subclasses fill them in.
package com.velbeno.retrofit;

import java.util.Map;

import okhttp3.Request;

public class RetrofitParams implements RetrofitConfig.Params {
    @Override public void processUrlParams(Map<String, String> urlParams) {}

    @Override public void processBodyParams(Map<String, String> bodyParams) {}

    @Override public void processHeaderMap(Map<String, String> headers) {}

    @Override public void processCookieMap(Map<String, String> cookies) {}

    @Override public void processSignature(Request request, Map<String, String> urlParams, Map<String, String> bodyParams, String clientSalt) {}
}
