// Stand-in for the SSO SDK's WECHAT auth client (see UninstalledAuthClient).
package com.kwai.middleware.auth.wechat;

import com.kwai.middleware.authcore.AuthPlatform;
import com.kwai.middleware.authcore.KwaiSSOManager;
import com.kwai.middleware.authcore.UninstalledAuthClient;

public class WechatAuthClient extends UninstalledAuthClient {
    public WechatAuthClient() {
        super(AuthPlatform.WECHAT);
    }

    public static void register() {
        KwaiSSOManager.getInstance().register(AuthPlatform.WECHAT, new WechatAuthClient());
    }
}
