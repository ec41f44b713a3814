/*
 * Runnable that, when run, passes the stored receiver and context to NetworkStatusReceiver.a, so
 * that the call can be posted to another thread or queue.
 */
package app.push.network;

import android.content.Context;

import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

public class NetworkStatusTask implements Runnable {
    public final Context context;

    public final NetworkStatusReceiver receiver;

    public NetworkStatusTask(NetworkStatusReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        NetworkStatusReceiver.a(this.receiver, this.context);
    }
}
