/*
 * Receives Huawei push callbacks and passes them into the shared push pipeline. Opened or
 * button-clicked notifications are cancelled, and the message is rebuilt from the pushMsg extra, a
 * JSON list of string maps merged into one object. Pass-through messages arrive as UTF-8 bytes.
 * Both paths parse through KwaiPushManager.parsePushMsgData, call PushProcessor.process with the
 * HUAWEI channel, and log any exception instead of throwing it. onToken registers each received
 * token with KwaiPushManager.
 */
package com.velbeno.gifshow.push.huawei;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.huawei.hms.support.api.push.PushReceiver;
import com.velbeno.gifshow.push.KwaiPushManager;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushProcessor;
import com.velbeno.gifshow.push.model.PushMessageData;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HuaweiPushReceiver extends PushReceiver {
    public void onEvent(Context context, PushReceiver.Event event, Bundle bundle) {
        super.onEvent(context, event, bundle);
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing pushNotifyId reads as 0, and then no notification is cancelled.
            int i = bundle.getInt("pushNotifyId", 0);
            if (i != 0) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(i);
            }
        }
        // Runs for every event type, not only clicks; if pushMsg is absent, Gson returns null for
        // the null string and the method returns early.
        try {
            Gson gson = new Gson();
            List<HashMap<String, String>> list = gson.fromJson(bundle.getString("pushMsg"), (new TypeToken<List<HashMap<String, String>>>() {
            }).getType());
            if (list == null || list.isEmpty())
                return;
            // Flatten all key/value maps into a single JSON object
            JsonObject pushParams = new JsonObject();
            // Later maps overwrite earlier keys, so [{"a":"1"},{"a":"2"}] becomes {"a":"2"}.
            Iterator<HashMap<String, String>> iterator = list.iterator();
            while (iterator.hasNext()) {
                for(Map.Entry<String, String> entry : iterator.next().entrySet())
                    pushParams.addProperty(entry.getKey(), entry.getValue());
            }
            // Passes a fixed true, while onPushMsg passes the flag taken from the parsed message.
            PushProcessor.process(context, KwaiPushManager.getInstance().parsePushMsgData(pushParams.toString()), PushChannel.HUAWEI, true);
            KwaiPushManager.getInstance().isDebug();
        } catch (Exception exception) {
            KwaiPushManager.getInstance().getLogger().logThrowable(PushChannel.HUAWEI, exception);
        }
    }

    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        try {
            // Decoding or parse failures, including a null result from parsePushMsgData, end up in
            // the catch block and are logged.
            String str = new String(bytes, "UTF-8");
            PushMessageData pushMessageData = KwaiPushManager.getInstance().parsePushMsgData(str);
            PushProcessor.process(context, pushMessageData, PushChannel.HUAWEI, pushMessageData.mPayloadToPushChannel);
            KwaiPushManager.getInstance().isDebug();
        } catch (Exception exception) {
            KwaiPushManager.getInstance().getLogger().logThrowable(PushChannel.HUAWEI, exception);
        }
        // Returns false whether processing succeeded or failed.
        return false;
    }

    public void onPushState(Context context, boolean enabled) {}

    public void onToken(Context context, String token, Bundle bundle) {
        KwaiPushManager.getInstance().register(PushChannel.HUAWEI, token);
        KwaiPushManager.getInstance().isDebug();
    }
}
