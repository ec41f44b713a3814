// Stand-in for a social platform's auth client: the platform app is not installed here, so auth fails at once.
package com.kwai.middleware.authcore;

import com.kwai.middleware.authcore.api.AuthClient;
import com.kwai.middleware.authcore.api.AuthListener;

public class UninstalledAuthClient implements AuthClient {
    private final AuthPlatform platform;

    public UninstalledAuthClient(AuthPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void auth(BaseRequest request, AuthListener listener) {
        if (listener != null) listener.onFailed(platform.name(), -1, "app not installed");
    }

    @Override
    public boolean appInstalled() {
        return false;
    }
}
