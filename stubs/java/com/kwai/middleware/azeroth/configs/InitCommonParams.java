// Stand-in for the Azeroth middleware's common parameters: the app, device, user and privacy values the SDK reads.
package com.kwai.middleware.azeroth.configs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface InitCommonParams {
    Application getContext();

    String getProductName();

    String getChannel();

    String getGlobalId();

    String getDeviceId();

    boolean isTestMode();

    Intent createIntentWithAnyUri(Context activity, Uri uri, boolean useBuiltInPlayer, boolean landscape);

    boolean isLogined();

    String getUserId();

    String getPassportServiceSecurity();

    String getPassportPassToken();

    String getPassportServiceToken();

    String getOaid();

    String getPassportServiceID();

    boolean isAgreePrivacy();

    double getLongitude();

    double getLatitude();
}
