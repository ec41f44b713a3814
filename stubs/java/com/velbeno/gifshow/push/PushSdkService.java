// Stand-in for the push SDK's keep-alive service: it only tells the app's lifecycle callback it runs.
package com.velbeno.gifshow.push;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.velbeno.gifshow.push.api.PushServiceLifecycleCallback;

public class PushSdkService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        PushServiceLifecycleCallback callback = KwaiPushManager.getInstance().getPushServiceLifecycleCallback();
        if (callback != null) callback.onCreate(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        PushServiceLifecycleCallback callback = KwaiPushManager.getInstance().getPushServiceLifecycleCallback();
        if (callback != null) callback.onDestroy(this);
        super.onDestroy();
    }
}
