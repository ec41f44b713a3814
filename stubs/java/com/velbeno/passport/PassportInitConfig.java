// Stand-in for the passport SDK's init config.
package com.velbeno.passport;

import android.content.Context;

import com.kwai.middleware.login.model.TokenInfo;

public interface PassportInitConfig {
    Context getContext();

    PassportUrlConfig getUrlConfig();

    String getLoginServiceID();

    String getDeviceID();

    void onRefreshTokenInfo(String serviceID, TokenInfo tokenInfo);

    default String getVisitorServiceID() {
        return getLoginServiceID() + ".visitor";
    }

    /** The API error code that means the service token expired. */
    default int getApiScTokenExpired() {
        return 109;
    }
}
