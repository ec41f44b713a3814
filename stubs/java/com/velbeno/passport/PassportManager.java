// Stand-in for the passport SDK's manager: holds the init config, the API service, and the tokens per service;
// puts them into request cookies, signs requests, and refreshes an expired token through the API service.
package com.velbeno.passport;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.kwai.middleware.login.base.ResponseCallback;
import com.kwai.middleware.login.model.TokenInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import sdk.backend.StandInBackend;

public class PassportManager {
    private static final PassportManager INSTANCE = new PassportManager();
    private final Map<String, TokenInfo> tokens = new ConcurrentHashMap<>();
    private final GsonBuilder gsonBuilder = new GsonBuilder();
    private PassportInitConfig initConfig;
    private PassportApiService apiService;
    private volatile String passToken;

    public static PassportManager getInstance() {
        return INSTANCE;
    }

    /** A start of the app (a new process) begins signed out; the app's restored login puts its tokens back. */
    public void init(PassportInitConfig config) {
        initConfig = config;
        logout();
    }

    public PassportInitConfig getInitConfig() {
        return initConfig;
    }

    public void setApiService(PassportApiService service) {
        apiService = service;
    }

    public PassportApiService getPassportApiService() {
        return apiService;
    }

    public GsonBuilder getGsonBuilder() {
        return gsonBuilder;
    }

    public String getUserServiceID() {
        return initConfig == null ? null : initConfig.getLoginServiceID();
    }

    public TokenInfo getToken(String serviceID) {
        return serviceID == null ? null : tokens.get(serviceID);
    }

    public void setToken(String serviceID, TokenInfo tokenInfo) {
        if (serviceID == null) return;
        if (tokenInfo == null) tokens.remove(serviceID);
        else tokens.put(serviceID, tokenInfo);
        if (TextUtils.equals(serviceID, getUserServiceID())) {
            if (tokenInfo != null && tokenInfo.serviceToken != null) StandInBackend.headers.put("Cookie", serviceID + "_st=" + tokenInfo.serviceToken);
            else StandInBackend.headers.remove("Cookie");
        }
        if (initConfig != null) initConfig.onRefreshTokenInfo(serviceID, tokenInfo);
    }

    /** Adds the service's token to the request cookies. */
    public void processCookieMap(String serviceID, Map<String, String> cookies) {
        TokenInfo token = getToken(serviceID);
        if (cookies == null || token == null) return;
        if (token.serviceToken != null) cookies.put(serviceID + "_st", token.serviceToken);
    }

    /** SHA-256 over the method, URL, sorted params and the service's security key, as hex. */
    public String createSignature(String serviceID, String method, String url, Map<String, String> headers, Map<String, String> params) {
        StringBuilder sb = new StringBuilder().append(method).append('&').append(url);
        if (params != null) for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) sb.append('&').append(e.getKey()).append('=').append(e.getValue());
        TokenInfo token = getToken(serviceID);
        if (token != null && token.security != null) sb.append('&').append(token.security);
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** For the token-expired error code, asks the API service for a new token; otherwise answers "not refreshed". */
    public void processTokenExpired(final String serviceID, int errorCode, final TokenRefreshListener listener) {
        if (initConfig == null || apiService == null || errorCode != initConfig.getApiScTokenExpired()) {
            listener.onSuccess(false, null);
            return;
        }
        apiService.requestToken(serviceID, new ResponseCallback<TokenInfo>() {
            @Override public void onSuccess(TokenInfo token) { listener.onSuccess(token != null, token == null ? null : token.serviceToken); }
            @Override public void onFailed(Throwable throwable) { listener.onFailed(throwable); }
        });
    }

    /** The pass token of the signed-in user (sent when a token is refreshed). */
    public String getPassToken() {
        return passToken;
    }

    public void setPassToken(String token) {
        passToken = token;
    }

    public void logout() {
        passToken = null;
        tokens.clear();
        StandInBackend.headers.remove("Cookie");
    }
}
