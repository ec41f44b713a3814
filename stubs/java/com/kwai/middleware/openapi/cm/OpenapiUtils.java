// Stand-in for the carrier one-click login SDK (China Mobile/Unicom/Telecom gateways): the carrier comes from
// the SIM's operator code, the number from the SIM's line number; the token it issues is accepted by the
// local server's quick-login endpoint, which reads the SIM's number from it ("carrier-<number>-<nonce>"). Without a SIM (operator 0) there is no one-click login.
package com.kwai.middleware.openapi.cm;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.kwai.middleware.openapi.auth.BaseAuthResponse;
import com.kwai.middleware.openapi.listener.OnAuthListener;
import com.kwai.middleware.openapi.listener.OnPrefetchListener;

public class OpenapiUtils {
    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none. */
    public int getPhoneOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) return 0;
        switch (op) {
            case "46000": case "46002": case "46007": return 1;
            case "46001": case "46006": return 2;
            case "46003": case "46005": case "46011": return 3;
            default: return 0;
        }
    }

    /** Fetches the masked number of the SIM for the given carrier. */
    public void prefetch(Context context, int type, OnPrefetchListener listener) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String n = tm == null ? null : tm.getLine1Number();
        String platform = String.valueOf(type);
        if (type == 0 || n == null || n.length() < 7) listener.onFail(platform, -1, "no carrier number");
        else listener.onSuccess(platform, n.substring(0, 3) + "****" + n.substring(n.length() - 4));
    }

    /** Issues a login token for the SIM's number (the local server's quick login signs in the owner of that number). */
    public void auth(Context context, int type, OnAuthListener listener) {
        String platform = String.valueOf(type);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String n = tm == null || tm.getLine1Number() == null ? "" : tm.getLine1Number().replaceAll("\\D", "").replaceFirst("^86(?=1\\d{10}$)", "");
        if (type == 0 || getPhoneOperator(context) == 0 || n.isEmpty()) { listener.onFail(platform, "", -1, "no carrier"); return; }
        BaseAuthResponse data = new BaseAuthResponse();
        data.token = "carrier-" + n + "-" + Long.toHexString(System.nanoTime());
        listener.onSuccess(platform, "", data);
    }
}
