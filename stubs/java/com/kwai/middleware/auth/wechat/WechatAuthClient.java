// Stand-in for the SSO SDK's WECHAT auth client (see LocalAuthClient).
package com.kwai.middleware.auth.wechat;

import com.kwai.middleware.authcore.AuthPlatform;
import com.kwai.middleware.authcore.KwaiSSOManager;
import com.kwai.middleware.authcore.LocalAuthClient;

public class WechatAuthClient extends LocalAuthClient {
    public WechatAuthClient() {
        super(AuthPlatform.WECHAT);
    }

    public static void register() {
        KwaiSSOManager.getInstance().register(AuthPlatform.WECHAT, new WechatAuthClient());
    }
}
