// Stand-in for the security SDK: no device fingerprint service exists here, so initialization reports success and
// the fingerprint / OAID requests answer that none is available.
package com.kuaishou.android.security;

import android.content.Context;

import com.kuaishou.android.security.kfree.ISecurityDfpCallback;
import com.kuaishou.android.security.ku.klog.KSecuritySdkILog;

public class KSecurity {
    private static String speedPackageName;

    public static void setSpeedPackageName(String packageName) {
        speedPackageName = packageName;
    }

    public static void Initialize(Context context, String appId, String appKey, String channel, String deviceId, KSecuritySdkILog log) {
        if (log != null) log.onSecuriySuccess();
    }

    public static String getOAID() {
        return "";
    }

    public static void getEGidByCallback(String channel, boolean privacyAgreed, ISecurityDfpCallback callback) {
        if (callback != null) callback.onFailed(-1, "no device fingerprint service");
    }

    public static void doEGidEnv(ISecurityDfpCallback callback) {
        if (callback != null) callback.onFailed(-1, "no device fingerprint service");
    }
}
