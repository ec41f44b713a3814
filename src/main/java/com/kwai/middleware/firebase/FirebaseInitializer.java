/*
 * Connects Firebase Cloud Messaging to the push manager as the FIREBASE channel. register()
 * installs an instance; init() later sets up Firebase in the main process, attaches the lifecycle
 * callbacks and fetches the instance ID token in the background, then hands that token to the push
 * manager. One callbacks object per instance is reused across init calls. The remaining hooks are
 * empty or use the interface defaults.
 */
package com.kwai.middleware.firebase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kwai.middleware.azeroth.utils.SystemUtils;
import com.velbeno.gifshow.push.KwaiPushManager;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.api.PushInitializer;
import com.velbeno.gifshow.push.utils.PushUtils;

public class FirebaseInitializer implements PushInitializer {

    /**
     * Created on the first init that runs in the main process and kept afterwards, so repeated
     * inits register the same object.
     */
    public FirebaseLifecycleCallbacks mLifecycleCallbacks;

    public static void register() {
        KwaiPushManager.getInstance().putInitializer(PushChannel.FIREBASE, new FirebaseInitializer());
    }

    @Override
    public boolean init(Context context) {

        KwaiPushManager.getInstance().isDebug();

        // Secondary processes are skipped and this returns false, so init never sets up Firebase
        // outside the main process.
        if (!PushUtils.isInMainProcess(context)) {
            return false;
        }

        if (mLifecycleCallbacks == null) {
            mLifecycleCallbacks = new FirebaseLifecycleCallbacks(context);
        }

        try {
            Application application = SystemUtils.getApplication(context);
            // Unregistering first stops a repeated init from adding the same callbacks twice.
            application.unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
            application.registerActivityLifecycleCallbacks(mLifecycleCallbacks);

            FirebaseApp.initializeApp(context);

            FirebaseMessaging.getInstance().setAutoInitEnabled(true);

            // The token arrives later on this listener; only a successful task with a non-empty
            // token registers it, while a failure, a null result or an empty token falls through
            // to the debug check alone.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(
                    task -> {
                        //当无法获取到可用的FirebaseInstanceId时，返回值会为null
                        if (task.isSuccessful()) {
                            InstanceIdResult token = task.getResult();
                            if (token != null) {
                                String deviceToken = token.getToken();
                                if (!TextUtils.isEmpty(deviceToken)) {
                                    KwaiPushManager.getInstance().register(PushChannel.FIREBASE, deviceToken);
                                    return;
                                }
                            }
                        }
                        KwaiPushManager.getInstance().isDebug();
                    });
            // True means setup was started, not that a token was obtained.
            return true;
        } catch (Throwable throwable) {
            KwaiPushManager.getInstance().isDebug();
            // Any failure during setup is reported to the push logger, and the method then returns
            // false.
            KwaiPushManager.getInstance().getLogger().onInitFailed(PushChannel.FIREBASE, throwable);
        }
        return false;
    }

    @Override
    public void clearAllNotification(Context context) {

    }

    @Override
    public void enableShowPayloadPushNotify(boolean needShow) {

    }

    @Override
    public void onHomeActivityCreated(Activity activity) {
        PushInitializer.super.onHomeActivityCreated(activity);
    }

    @Override
    public void onHomeActivityDestroyed(Activity activity) {
        PushInitializer.super.onHomeActivityDestroyed(activity);
    }
}
