// Stand-in for the SSO SDK's manager: holds the auth client of each platform (registered by the platform clients);
// loginBySns authorizes with the platform, then signs in through the passport API service with the code or token.
package com.kwai.middleware.authcore;

import android.content.Context;

import com.kwai.middleware.authcore.api.AuthClient;
import com.kwai.middleware.authcore.api.AuthListener;
import com.kwai.middleware.authcore.api.BaseResponse;
import com.kwai.middleware.authcore.api.LoginResponse;
import com.kwai.middleware.login.base.ResponseCallback;
import com.kwai.middleware.login.model.LoginInfo;
import com.velbeno.passport.PassportManager;

import java.util.EnumMap;
import java.util.Map;

public class KwaiSSOManager {
    private static final KwaiSSOManager INSTANCE = new KwaiSSOManager();
    private final Map<AuthPlatform, AuthClient> clients = new EnumMap<>(AuthPlatform.class);
    private Context context;
    private String ssoKey;

    public static KwaiSSOManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String ssoKey) {
        this.context = context.getApplicationContext();
        this.ssoKey = ssoKey;
        // The SDK's own platform (Kwai) has its client built in; the app registers only the others.
        clients.putIfAbsent(AuthPlatform.KWAI, new LocalAuthClient(AuthPlatform.KWAI));
    }

    public Context getContext() {
        return context;
    }

    public synchronized void register(AuthPlatform platform, AuthClient client) {
        clients.put(platform, client);
    }

    public synchronized AuthClient getClient(AuthPlatform platform) {
        return clients.get(platform);
    }

    public void loginBySns(final AuthPlatform platform, final BaseRequest request, final LoginResponse<LoginInfo> response) {
        AuthClient client = getClient(platform);
        if (client == null) {
            response.onFailed(new IllegalStateException("no auth client for " + platform));
            return;
        }
        client.auth(request, new AuthListener() {
            @Override public void onSuccess(BaseResponse auth) {
                ResponseCallback<LoginInfo> cb = new ResponseCallback<LoginInfo>() {
                    @Override public void onSuccess(LoginInfo info) { response.onSuccess(info); }
                    @Override public void onFailed(Throwable throwable) { response.onFailed(throwable); }
                };
                String appId = platform.name();
                if ("token".equals(request.authMode)) PassportManager.getInstance().getPassportApiService().loginBySnsToken(appId, auth.getAccessToken(), "", cb);
                else PassportManager.getInstance().getPassportApiService().loginBySnsCode(appId, auth.getCode(), "", cb);
            }

            @Override public void onFailed(String p, int errorCode, String errMsg) {
                response.onFailed(new RuntimeException(p + " " + errorCode + " " + errMsg));
            }

            @Override public void onCancel() {
                response.onCancel();
            }
        });
    }
}
