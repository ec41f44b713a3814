// Stand-in for the network SDK's defaults for an init config: signed in when a user token is set, the
// package name as product name, the SDK's throttling codes and its plain common parameters.
package lib.net.retrofit;

import android.content.Context;

import com.velbeno.retrofit.RetrofitInitConfig;
import com.velbeno.retrofit.RetrofitParams;
import com.velbeno.utility.TextUtils;

public final class RetrofitParamsUtil {
    private RetrofitParamsUtil() {}

    public static boolean isLogined(RetrofitInitConfig config) {
        return !TextUtils.isEmpty(config.getUserToken());
    }

    public static String getKpn(RetrofitInitConfig config) {
        Context context = config.getContext();
        return context != null ? context.getPackageName() : "";
    }

    public static int getServerThrottlingV2ErrorCode(RetrofitInitConfig config) {
        return 3;
    }

    public static int getApiStatusThrottling(RetrofitInitConfig config) {
        return 2;
    }

    public static RetrofitParams buildParams(RetrofitInitConfig config) {
        return new RetrofitParams();
    }
}
