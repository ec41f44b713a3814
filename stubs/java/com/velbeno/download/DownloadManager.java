// Stand-in for the download SDK's manager: holds the context, the download folder and the notification performer, and
// fetches files with OkHttp on a background thread, showing progress through the performer.
package com.velbeno.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadManager {
    public interface Listener {
        void onProgress(DownloadTask task);

        void onCompleted(DownloadTask task, File file);

        void onError(DownloadTask task, Throwable error);
    }

    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final AtomicInteger IDS = new AtomicInteger(1);
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private DownloadNotificationPerformer performer;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, File downloadDir, DownloadNotificationPerformer performer) {
        DownloadConfigHolder.holdContext(context);
        DownloadConfigHolder.holdDownloadDir(downloadDir);
        INSTANCE.performer = performer;
    }

    /** Fetches url into dir/fileName; the listener is called on the download thread. */
    public DownloadTask start(String url, File dir, String fileName, boolean showNotification, Listener listener) {
        DownloadTask task = new DownloadTask(IDS.getAndIncrement(), url, fileName);
        executor.execute(() -> {
            File file = new File(dir != null ? dir : DownloadConfigHolder.getDownloadDir(), fileName);
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) throw new java.io.IOException("HTTP " + response.code());
                task.totalBytes = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0 && task.state != DownloadTask.STATE_CANCELED) {
                        out.write(buf, 0, n);
                        task.soFarBytes += n;
                        if (showNotification && performer != null) performer.notifyDownloadProgress(task, false);
                        if (listener != null) listener.onProgress(task);
                    }
                }
                if (task.state == DownloadTask.STATE_CANCELED) return;
                if (task.totalBytes <= 0) task.totalBytes = task.soFarBytes;
                task.state = DownloadTask.STATE_COMPLETED;
                if (showNotification && performer != null) performer.notifyDownloadCompleted(task);
                if (listener != null) listener.onCompleted(task, file);
            } catch (Throwable t) {
                task.state = DownloadTask.STATE_ERROR;
                if (listener != null) listener.onError(task, t);
            }
        });
        return task;
    }

    public void cancel(DownloadTask task) {
        if (task != null) task.state = DownloadTask.STATE_CANCELED;
    }

    /** Detaches a task's SDK listener (DownloadListener.releaseOnDestroy); the stand-in's tasks report through
     *  their Listener only and attach no DownloadListener, so there is none to detach. */
    public void removeListener(int taskId, DownloadListener listener) {
    }
}
