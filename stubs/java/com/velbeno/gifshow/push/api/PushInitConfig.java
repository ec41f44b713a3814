// Stand-in for the push SDK's init config: what the app hands the push manager (its listeners, message class, context).
// The members the app doesn't override answer as the SDK's defaults: every channel is set up and registers its token.
package com.velbeno.gifshow.push.api;

import android.app.Activity;
import android.content.Context;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;

public interface PushInitConfig {
    PushApiConfig getPushApiConfig();

    Context getPushInitContext(PushChannel channel);

    Class<? extends PushMessageData> getPushMsgDataClass();

    PushProcessListener<?> getPushProcessListener();

    PushRegisterListener getPushRegisterListener();

    PushServiceLifecycleCallback getPushServiceLifecycleCallback();

    boolean isHomeActivity(Activity activity);

    default int getMaxPushMessageRecordSize() {
        return 10;
    }

    default boolean needInit(PushChannel channel) {
        return true;
    }

    default boolean needRegisterToken(PushChannel channel) {
        return true;
    }

    default boolean disableShowNotifyOnForeground(boolean defaultValue) {
        return defaultValue;
    }

    default PushLogger createPushLogger() {
        return null;
    }
}
