/*
 * Gives a PushLogger whose callbacks record nothing. KwaiPushManager.init installs it when the
 * config's createPushLogger() returns null, so after init every logging call site in the manager
 * can call getLogger() methods without first checking for null.
 */
package com.velbeno.gifshow.push;

import android.content.Intent;

import com.velbeno.gifshow.push.api.PushLogger;
import com.velbeno.gifshow.push.model.PushMessageData;

/**
 * Each override keeps the interface contract with an empty body, so a subclass can override only
 * the events it needs and inherit no-op handling for the rest.
 */
public class DefaultPushLogger implements PushLogger {

    @Override
    public void onInit(PushChannel pushChannel) {

    }

    @Override
    public void onInitFailed(PushChannel pushChannel, Throwable throwable) {
    }

    @Override
    public void onTokenRegisterSuccess(PushChannel pushChannel, String token) {
    }

    @Override
    public void onTokenRegisterCancel(PushChannel pushChannel, String reason) {
    }

    @Override
    public void onTokenRegisterFailed(PushChannel pushChannel, Throwable throwable) {
    }

    @Override
    public void onProcessPushMsgSuccess(PushChannel pushChannel, PushMessageData data) {
    }

    @Override
    public void onProcessPushMsgCancel(PushChannel pushChannel, PushMessageData data, String reason) {
    }

    @Override
    public void onProcessPushMsgFailed(PushChannel pushChannel, PushMessageData data, Throwable throwable) {
    }

    @Override
    public void onShowNotifySuccess(PushMessageData data) {
    }

    @Override
    public void onShowNotifyCancel(PushMessageData data, String reason) {
    }

    @Override
    public void onShowNotifyFailed(PushMessageData data, Throwable throwable) {
    }

    /**
     * Only reads the debug flag through the shared KwaiPushManager instance; the throwable is
     * neither stored nor printed, so a failure passed here, such as one from startPushService,
     * leaves no trace in this logger.
     */
    @Override
    public void logThrowable(PushChannel pushChannel, Throwable throwable) {
        KwaiPushManager.getInstance().isDebug();
    }

    @Override
    public void onClickPush(PushChannel pushChannel, PushMessageData data, Intent intent) {
    }

    @Override
    public void onReceivePush(PushChannel pushChannel, PushMessageData data, boolean foreground, boolean silent) {
    }

    @Override
    public void onEnableNotifyMsgSuccess(PushChannel pushChannel, boolean disturb) {
    }

    @Override
    public void onEnableNotifyMsgFailed(PushChannel pushChannel, boolean disturb, Throwable throwable) {
    }

    /**
     * Called by parsePushMsgData when Gson rejects the JSON; the raw json string and the
     * JsonSyntaxException arrive here, and nothing is recorded.
     */
    @Override
    public void onParsePushMsgFailed(String json, Throwable throwable) {
    }
}
