// Stand-in for the risk-control SDK's entry point: nothing to start here.
package com.kuaishou.weapon.i;

import android.content.Context;

public class WeaponHI {
    public static void init(Context context, String speedAppId, String appId, boolean privacyAgreed, int mode) {
    }
}
