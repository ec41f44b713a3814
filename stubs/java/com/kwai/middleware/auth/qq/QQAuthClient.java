// Stand-in for the SSO SDK's QQ auth client (see UninstalledAuthClient).
package com.kwai.middleware.auth.qq;

import com.kwai.middleware.authcore.AuthPlatform;
import com.kwai.middleware.authcore.KwaiSSOManager;
import com.kwai.middleware.authcore.UninstalledAuthClient;

public class QQAuthClient extends UninstalledAuthClient {
    public QQAuthClient() {
        super(AuthPlatform.QQ);
    }

    public static void register() {
        KwaiSSOManager.getInstance().register(AuthPlatform.QQ, new QQAuthClient());
    }
}
