// Stand-in for the Xiaomi push service's network status receiver: that vendor's push service is not on this device,
// so a network change has no push connection to check.
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** The receiver's network check (run off the main thread by the app's NetworkStatusTask). */
    public static void a(NetworkStatusReceiver receiver, Context context) {
    }
}
