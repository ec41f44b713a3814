package com.zensarel.hlg.host;

import app.base.FeatureConfig;
import com.google.gson.JsonObject;
import java.util.Map;
import sdk.backend.StandInBackend;
import stubs.server.StubServer;

/** Starts the local stand-in server on 127.0.0.1 and sets the app's API URL settings to it. */
public final class Backend {
    private static StubServer server;

    private Backend() {}

    public static synchronized String start() {
        if (server == null) server = StubServer.start(0);
        System.setProperty(FeatureConfig.AppEnvironment.KEY_API_URL, server.baseUrl());
        System.setProperty(FeatureConfig.AppEnvironment.KEY_FILE_URL, server.baseUrl());
        return server.baseUrl();
    }

    /** Signs the phone's user in through the server's passport login (SMS code 123456): its answer, tokens included. */
    public static JsonObject login(String phone) throws java.io.IOException {
        return StandInBackend.post("pass/hlg/login/phone", Map.of("phone", phone, "smsCode", "123456"));
    }

    /** Posts the key/value pairs as a JSON object to path as the phone's user (signed in through the server's login; its token is the cookie). */
    public static JsonObject as(String phone, String path, String... kv) throws java.io.IOException {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) body.addProperty(kv[i], kv[i + 1]);
        okhttp3.Request request = new okhttp3.Request.Builder().url(StandInBackend.base() + "/" + path)
                .header("Cookie", "hlg.api_st=" + login(phone).get("serviceToken").getAsString())
                .post(okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.parse("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code() + " " + path);
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }
}
