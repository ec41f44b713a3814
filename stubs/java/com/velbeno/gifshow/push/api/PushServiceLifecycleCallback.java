// Stand-in for the push SDK's push-service lifecycle callback type.
package com.velbeno.gifshow.push.api;

import android.app.Service;

public interface PushServiceLifecycleCallback {
    void onCreate(Service service);

    void onDestroy(Service service);
}
