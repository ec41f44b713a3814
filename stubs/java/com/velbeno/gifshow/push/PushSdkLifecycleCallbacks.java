// Stand-in for the push SDK's lifecycle watcher: tells the push manager when the app's home activity is created or
// destroyed and whether the app is in the background.
package com.velbeno.gifshow.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class PushSdkLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (KwaiPushManager.getInstance().getPushConfig().isHomeActivity(activity)) {
            KwaiPushManager.getInstance().onHomeActivityCreate(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (KwaiPushManager.getInstance().getPushConfig().isHomeActivity(activity)) {
            KwaiPushManager.getInstance().onHomeActivityDestroy(activity);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        KwaiPushManager.getInstance().mIsInBackground = false;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        KwaiPushManager.getInstance().mIsInBackground = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
