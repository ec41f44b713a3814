// Stand-in for the push SDK's message listener: the app decides whether it handles a message itself, and builds the
// intent a tap on the message's notification opens.
package com.velbeno.gifshow.push.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;

import io.reactivex.Observable;

public interface PushProcessListener<T extends PushMessageData> {
    /** True when the app handled the message itself (then no notification is shown). */
    boolean processPushMessage(Context context, T data, PushChannel channel, boolean async, boolean showNotification);

    Intent createIntentByPushMessage(T data, boolean singleSubChannelNotification);

    String getPushMessageId(T data);

    void reprocessNotification(NotificationCompat.Builder builder, T data);

    Observable<Bitmap> getBitmapRx(String imageUrl);
}
