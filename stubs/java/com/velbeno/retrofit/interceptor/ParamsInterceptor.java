// Stand-in for the network SDK's parameter interceptor: adds the common parameters of the app's RetrofitParams (from
// RetrofitManager's init config: URL parameters, headers and cookies) to each request, then signs it with the given
// Signature over its URL query and form fields and adds the signature pair to the URL.
package com.velbeno.retrofit.interceptor;

import android.util.Pair;

import com.velbeno.retrofit.RetrofitConfig;
import com.velbeno.retrofit.RetrofitInitConfig;
import com.velbeno.retrofit.RetrofitManager;
import com.velbeno.retrofit.RetrofitParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {
    private final RetrofitConfig.Signature signature;

    public ParamsInterceptor(RetrofitConfig.Signature signature) {
        this.signature = signature;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = withCommonParams(chain.request());
        if (signature == null) return chain.proceed(request);
        HttpUrl url = request.url();
        Map<String, String> urlParams = new HashMap<>();
        for (String name : url.queryParameterNames()) urlParams.put(name, url.queryParameter(name));
        Map<String, String> bodyParams = new HashMap<>();
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) bodyParams.put(form.name(i), form.value(i));
        }
        Pair<String, String> sig = signature.computeSignature(request, urlParams, bodyParams);
        if (sig == null || sig.first == null) return chain.proceed(request);
        HttpUrl signed = url.newBuilder().setQueryParameter(sig.first, sig.second).build();
        return chain.proceed(request.newBuilder().url(signed).build());
    }

    /** URL parameters the request lacks, headers and cookies from the init config's RetrofitParams. */
    private static Request withCommonParams(Request request) {
        RetrofitInitConfig config = RetrofitManager.getInstance().getInitConfig();
        RetrofitParams params = config == null ? null : config.createRetrofitConfigParams();
        if (params == null) return request;
        Map<String, String> urlParams = new LinkedHashMap<>();
        params.processUrlParams(urlParams);
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            if (e.getValue() != null && request.url().queryParameter(e.getKey()) == null) url.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder builder = request.newBuilder().url(url.build());
        Map<String, String> headers = new LinkedHashMap<>();
        params.processHeaderMap(headers);
        for (Map.Entry<String, String> e : headers.entrySet()) if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
        Map<String, String> cookies = new LinkedHashMap<>();
        params.processCookieMap(cookies);
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, String> e : cookies.entrySet()) {
            if (e.getValue() == null) continue;
            if (cookie.length() > 0) cookie.append("; ");
            cookie.append(e.getKey()).append('=').append(e.getValue());
        }
        if (cookie.length() > 0) builder.header("Cookie", cookie.toString());
        return builder.build();
    }
}
