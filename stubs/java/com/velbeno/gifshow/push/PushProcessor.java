// Stand-in for the push SDK's message processor: a message a channel received goes to the app's listener; unless
// the app handles it (or the vendor channel shows it itself), a notification is posted whose tap opens the intent
// the listener builds for the message (with the message's extras, as the push manager's click report reads them).
package com.velbeno.gifshow.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.velbeno.gifshow.push.api.PushProcessListener;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.utils.PushUtils;

public final class PushProcessor {
    private static PushProcessListener<PushMessageData> sListener;

    private PushProcessor() {}

    @SuppressWarnings("unchecked")
    public static void setProcessListener(PushProcessListener<?> listener) {
        sListener = (PushProcessListener<PushMessageData>) listener;
    }

    /** showByChannel: the vendor channel shows the message's notification itself. */
    public static void process(Context context, PushMessageData data, PushChannel channel, boolean showByChannel) {
        KwaiPushManager manager = KwaiPushManager.getInstance();
        if (data == null || sListener == null) {
            manager.getLogger().onProcessPushMsgCancel(channel, data, data == null ? "data is null" : "no listener");
            return;
        }
        manager.getLogger().onReceivePush(channel, data, !manager.mIsInBackground, false);
        try {
            if (sListener.processPushMessage(context, data, channel, false, !showByChannel) || showByChannel) {
                manager.getLogger().onProcessPushMsgSuccess(channel, data);
                return;
            }
            showNotification(context, data, channel);
            manager.getLogger().onProcessPushMsgSuccess(channel, data);
        } catch (RuntimeException e) {
            manager.getLogger().onProcessPushMsgFailed(channel, data, e);
        }
    }

    private static void showNotification(Context context, PushMessageData data, PushChannel channel) {
        KwaiPushManager manager = KwaiPushManager.getInstance();
        Intent intent = sListener.createIntentByPushMessage(data, false);
        String id = sListener.getPushMessageId(data);
        intent.putExtra("PUSH_MSG_DATA_JSON", manager.toJsonPushMsgData(data))
                .putExtra("message_id", id)
                .putExtra("provider", channel.mName);
        int notifyId = id != null ? id.hashCode() : (int) System.currentTimeMillis();
        PendingIntent tap = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationChannel notifyChannel = manager.getDefaultNotifyChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                notifyChannel != null ? notifyChannel.getId() : "default_push_sdk_notify_channel")
                .setSmallIcon(PushUtils.getNotifyIconResID(context, "notification_icon_small"))
                .setContentTitle(data.mTitle)
                .setContentText(data.mBody)
                .setAutoCancel(true)
                .setContentIntent(tap);
        if (!TextUtils.isEmpty(data.mImageUrl)) {
            try {
                Bitmap picture = sListener.getBitmapRx(data.mImageUrl).blockingFirst();
                builder.setLargeIcon(picture);
            } catch (RuntimeException e) {
                manager.getLogger().onShowNotifyFailed(data, e);
            }
        }
        sListener.reprocessNotification(builder, data);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, builder.build());
        manager.getLogger().onShowNotifySuccess(data);
    }
}
