// Stand-in for the network SDK's parameter interceptor: signs each request with the given Signature over its URL
// query and form fields, and adds the signature pair to the URL.
package com.velbeno.retrofit.interceptor;

import android.util.Pair;

import com.velbeno.retrofit.RetrofitConfig;

import java.io.IOException;
import java.util.HashMap;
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
        Request request = chain.request();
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
}
