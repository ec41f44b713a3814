// Stand-in for a social platform's auth client: the platform app is taken as installed and authorizes at once,
// answering (on the main thread) with a code or an access token issued here for the request's auth mode, and the
// request's state. The local server accepts any code or token (stubs/server Passport: sns/*).
package com.kwai.middleware.authcore;

import android.os.Handler;
import android.os.Looper;

import com.kwai.middleware.authcore.api.AuthClient;
import com.kwai.middleware.authcore.api.AuthListener;
import com.kwai.middleware.authcore.api.BaseResponse;

import java.util.UUID;

public class LocalAuthClient implements AuthClient {
    private final AuthPlatform platform;

    public LocalAuthClient(AuthPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void auth(BaseRequest request, AuthListener listener) {
        if (listener == null) return;
        BaseResponse response = new BaseResponse();
        String issued = platform.name().toLowerCase() + "-" + UUID.randomUUID();
        if ("token".equals(request.authMode)) response.setAccessToken(issued);
        else response.setCode(issued);
        response.setState(request.state);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(response));
    }

    @Override
    public boolean appInstalled() {
        return true;
    }
}
