// Stand-in for the network SDK's init config: the app and device values sent with requests.
package com.velbeno.retrofit;

import android.content.Context;

public interface RetrofitInitConfig {
    Context getContext();
    String getUserAgent();
    String getApp();
    String getLatitude();
    String getLongitude();
    String getUserToken();
    String getAppVersion();
    String getAcceptLanguage();
    String getRelease();
    boolean isLogined();
    String getManufacturer();
    String getCountryIso();
    String getClientKey();
    String getDeviceID();
    String getUserID();
    String getKpn();
    String getAppGlobalId();
    String getPatchVersion();
    String getOriginChannel();
    String getUserTokenClientSalt();
    String getChannel();
    String getUserApiServiceToken();
    String getUserH5ServiceToken();
    String getVersion();
    RetrofitParams createRetrofitConfigParams();
    RetrofitConfig.Signature createRetrofitConfigSignature();

    /** The API result code that means the server throttles this request. */
    default int getApiStatusScServerThrottling() {
        return 2;
    }

    default int getServerThrottlingV2ErrorCode() {
        return 3;
    }
}
