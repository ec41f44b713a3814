/*
 * Firebase messaging service that feeds FIREBASE-channel events into the push manager. Incoming
 * data payloads become push messages for the processor, and refreshed tokens are registered. The
 * other callbacks only pass through to the superclass and the debug check.
 */
package com.kwai.middleware.firebase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.velbeno.gifshow.push.KwaiPushManager;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushProcessor;

public class KwaiFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            KwaiPushManager.getInstance().isDebug();
        } catch (Exception e){
            KwaiPushManager.getInstance().isDebug();
        }

        try {
            // The data map is serialized to JSON, parsed into the push manager's message form,
            // then processed with the last flag set to false.
            String dataJson = CommonUtils.GSON.toJson(remoteMessage.getData());
            PushProcessor.process(this, KwaiPushManager.getInstance().parsePushMsgData(dataJson),
                    PushChannel.FIREBASE, false);
        } catch (Exception e){
            KwaiPushManager.getInstance().isDebug();
            KwaiPushManager.getInstance().getLogger().logThrowable(PushChannel.FIREBASE, e);
        }
    }

    @Override
    public void onMessageSent(@NonNull String s) {
        super.onMessageSent(s);
        KwaiPushManager.getInstance().isDebug();
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        KwaiPushManager.getInstance().isDebug();
        // A null or empty token is ignored; only a non-empty one is registered.
        if (!TextUtils.isEmpty(s)) {
            KwaiPushManager.getInstance().register(PushChannel.FIREBASE, s);
        }
    }

    @Override
    public void onSendError(@NonNull String s, @NonNull Exception e) {
        super.onSendError(s, e);
        KwaiPushManager.getInstance().isDebug();
    }
}
