// Stand-in for the push SDK's per-channel initializer type.
package com.velbeno.gifshow.push.api;

import android.app.Activity;
import android.content.Context;

public interface PushInitializer {
    boolean init(Context context);

    void clearAllNotification(Context context);

    void enableShowPayloadPushNotify(boolean needShow);

    default void onHomeActivityCreated(Activity activity) {
    }

    default void onHomeActivityDestroyed(Activity activity) {
    }
}
