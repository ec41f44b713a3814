// Stand-in for the push SDK's event logger type.
package com.velbeno.gifshow.push.api;

import android.content.Intent;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;

public interface PushLogger {
    void onInit(PushChannel pushChannel);

    void onInitFailed(PushChannel pushChannel, Throwable throwable);

    void onTokenRegisterSuccess(PushChannel pushChannel, String token);

    void onTokenRegisterCancel(PushChannel pushChannel, String reason);

    void onTokenRegisterFailed(PushChannel pushChannel, Throwable throwable);

    void onProcessPushMsgSuccess(PushChannel pushChannel, PushMessageData data);

    void onProcessPushMsgCancel(PushChannel pushChannel, PushMessageData data, String reason);

    void onProcessPushMsgFailed(PushChannel pushChannel, PushMessageData data, Throwable throwable);

    void onShowNotifySuccess(PushMessageData data);

    void onShowNotifyCancel(PushMessageData data, String reason);

    void onShowNotifyFailed(PushMessageData data, Throwable throwable);

    void logThrowable(PushChannel pushChannel, Throwable throwable);

    void onClickPush(PushChannel pushChannel, PushMessageData data, Intent intent);

    void onReceivePush(PushChannel pushChannel, PushMessageData data, boolean foreground, boolean silent);

    void onEnableNotifyMsgSuccess(PushChannel pushChannel, boolean disturb);

    void onEnableNotifyMsgFailed(PushChannel pushChannel, boolean disturb, Throwable throwable);

    void onParsePushMsgFailed(String json, Throwable throwable);
}
