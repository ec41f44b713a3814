// Stand-in for the SSO SDK's QQ auth client (see LocalAuthClient).
package com.kwai.middleware.auth.qq;

import com.kwai.middleware.authcore.AuthPlatform;
import com.kwai.middleware.authcore.KwaiSSOManager;
import com.kwai.middleware.authcore.LocalAuthClient;

public class QQAuthClient extends LocalAuthClient {
    public QQAuthClient() {
        super(AuthPlatform.QQ);
    }

    public static void register() {
        KwaiSSOManager.getInstance().register(AuthPlatform.QQ, new QQAuthClient());
    }
}
