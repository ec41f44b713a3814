// Stand-in for the Firebase push channel's activity watcher: an activity opened from a push notification (its intent
// carries the message) reports the click to the push manager.
package com.kwai.middleware.firebase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velbeno.gifshow.push.KwaiPushManager;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;

public class FirebaseLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public FirebaseLifecycleCallbacks(Context context) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        if (intent == null || savedInstanceState != null) return;
        if (intent.hasExtra("provider")) {
            KwaiPushManager.getInstance().onPushClicked(intent, null);
            intent.removeExtra("provider");
            return;
        }
        PushMessageData data = KwaiPushManager.getInstance().parsePushMsgDataFromIntent(intent);
        if (data != null) {
            KwaiPushManager.getInstance().getApiService().reportPushClick(PushChannel.FIREBASE, data);
        }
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

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
