// Stand-in for the SSO SDK's SINA auth client (see LocalAuthClient).
package com.kwai.middleware.auth.weibo;

import com.kwai.middleware.authcore.AuthPlatform;
import com.kwai.middleware.authcore.KwaiSSOManager;
import com.kwai.middleware.authcore.LocalAuthClient;

public class WeiboAuthClient extends LocalAuthClient {
    public WeiboAuthClient() {
        super(AuthPlatform.SINA);
    }

    public static void register() {
        KwaiSSOManager.getInstance().register(AuthPlatform.SINA, new WeiboAuthClient());
    }
}
