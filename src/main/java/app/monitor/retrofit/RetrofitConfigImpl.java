/*
 * Supplies the request settings that the retrofit client reads when RetrofitInitializer builds it.
 * Context, device id and channel come from DefaultInitilizer.initParams, so that must be filled
 * before these getters are called. Login state, kpn, both throttling codes and the params object
 * are delegated to RetrofitParamsUtil, which receives this object; most other values are fixed
 * strings, many of them empty.
 */
package app.monitor.retrofit;

import android.content.Context;

import com.velbeno.retrofit.RetrofitConfig;
import com.velbeno.retrofit.RetrofitInitConfig;
import com.velbeno.retrofit.RetrofitParams;

import lib.net.retrofit.RetrofitParamsUtil;

import kuaishou.perf.sdk.DefaultInitilizer;

public final class RetrofitConfigImpl implements RetrofitInitConfig {

    @Override public Context getContext() {
        // Read on every call rather than cached, so later changes to initParams show up here; a
        // null initParams makes this throw.
        return DefaultInitilizer.initParams.context;
    }

    @Override public String getUserAgent() {
        return "demo-android";
    }

    @Override public String getApp() {
        return "0";
    }

    @Override public String getLatitude() {
        return "";
    }

    @Override public String getLongitude() {
        return "";
    }

    @Override public String getUserToken() {
        return "";
    }

    @Override public String getAppVersion() {
        return "";
    }

    @Override public String getAcceptLanguage() {
        return "";
    }

    @Override public String getRelease() {
        return "";
    }

    @Override public boolean isLogined() {
        // Passes this config itself, so the helper works from the values this class returns.
        return RetrofitParamsUtil.isLogined(this);
    }

    @Override public String getManufacturer() {
        return "";
    }

    @Override public String getCountryIso() {
        return "";
    }

    @Override public String getClientKey() {
        return "YOUR_CLIENT_KEY";
    }

    @Override public String getDeviceID() {
        return DefaultInitilizer.initParams.getDeviceId();
    }

    @Override public String getUserID() {
        return "";
    }

    @Override public String getKpn() {
        return RetrofitParamsUtil.getKpn(this);
    }

    @Override public String getAppGlobalId() {
        return "";
    }

    @Override public String getPatchVersion() {
        return "";
    }

    @Override public String getOriginChannel() {
        return "";
    }

    @Override public String getUserTokenClientSalt() {
        return "";
    }

    @Override
    public String getChannel() {
        return DefaultInitilizer.initParams.getChannel();
    }

    @Override
    public String getUserApiServiceToken() {
        return "";
    }

    @Override
    public String getUserH5ServiceToken() {
        return "";
    }

    @Override public int getServerThrottlingV2ErrorCode() {
        return RetrofitParamsUtil.getServerThrottlingV2ErrorCode(this);
    }

    @Override public int getApiStatusScServerThrottling() {
        return RetrofitParamsUtil.getApiStatusThrottling(this);
    }

    @Override public String getVersion() {
        return "";
    }

    @Override
    public RetrofitParams createRetrofitConfigParams() {
        return RetrofitParamsUtil.buildParams(this);
    }

    @Override
    public RetrofitConfig.Signature createRetrofitConfigSignature() {
        // No signature is supplied; callers receive null.
        return null;
    }
}
