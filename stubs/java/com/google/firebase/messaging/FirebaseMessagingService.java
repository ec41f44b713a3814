// Stand-in for Firebase's messaging service: a message delivered to the service (an intent whose extras are the
// message's data) is handed to onMessageReceived; a new token (extra "token" alone) to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().size() == 1 && intent.hasExtra("token")) {
                onNewToken(intent.getStringExtra("token"));
            } else {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {}

    public void onDeletedMessages() {}

    public void onMessageSent(String msgId) {}

    public void onNewToken(String token) {}

    public void onSendError(String msgId, Exception exception) {}
}
