// Stand-in for the SSO SDK's SINA auth client (see UninstalledAuthClient).
package com.kwai.middleware.auth.weibo;

import com.kwai.middleware.authcore.AuthPlatform;
import com.kwai.middleware.authcore.KwaiSSOManager;
import com.kwai.middleware.authcore.UninstalledAuthClient;

public class WeiboAuthClient extends UninstalledAuthClient {
    public WeiboAuthClient() {
        super(AuthPlatform.SINA);
    }

    public static void register() {
        KwaiSSOManager.getInstance().register(AuthPlatform.SINA, new WeiboAuthClient());
    }
}
