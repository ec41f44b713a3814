// Stand-in for the download SDK's manager: holds the context, the download folder and the notification performer, and
// fetches files with OkHttp on a background thread, showing progress through the performer and telling the task's SDK
// listeners (DownloadListener: started, progress, completed, paused, canceled, error).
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
    private final java.util.Map<Integer, DownloadTask> tasks = new java.util.concurrent.ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, File downloadDir, DownloadNotificationPerformer performer) {
        DownloadConfigHolder.holdContext(context);
        DownloadConfigHolder.holdDownloadDir(downloadDir);
        INSTANCE.performer = performer;
    }

    /** Fetches url into dir/fileName; the listener and the task's DownloadListeners are called on the download thread. */
    public DownloadTask start(String url, File dir, String fileName, boolean showNotification, Listener listener) {
        DownloadTask task = new DownloadTask(IDS.getAndIncrement(), url, fileName);
        tasks.put(task.getId(), task);
        task.job = () -> {
            File file = new File(dir != null ? dir : DownloadConfigHolder.getDownloadDir(), fileName);
            for (DownloadListener l : task.listeners) l.started(task);
            task.soFarBytes = 0;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) throw new java.io.IOException("HTTP " + response.code());
                task.totalBytes = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0 && task.state == DownloadTask.STATE_RUNNING) {
                        out.write(buf, 0, n);
                        task.soFarBytes += n;
                        if (showNotification && performer != null) performer.notifyDownloadProgress(task, false);
                        if (listener != null) listener.onProgress(task);
                        for (DownloadListener l : task.listeners) l.progress(task, task.soFarBytes, task.totalBytes);
                    }
                }
                task.mBaseDownloadTask.running = false;
                if (task.state == DownloadTask.STATE_CANCELED) {
                    tasks.remove(task.getId());
                    for (DownloadListener l : task.listeners) l.canceled(task);
                    return;
                }
                if (task.state == DownloadTask.STATE_PAUSED) {
                    for (DownloadListener l : task.listeners) l.paused(task, task.soFarBytes, task.totalBytes);
                    return;
                }
                if (task.totalBytes <= 0) task.totalBytes = task.soFarBytes;
                task.state = DownloadTask.STATE_COMPLETED;
                tasks.remove(task.getId());
                if (showNotification && performer != null) performer.notifyDownloadCompleted(task);
                if (listener != null) listener.onCompleted(task, file);
                for (DownloadListener l : task.listeners) l.completed(task);
            } catch (Throwable t) {
                task.mBaseDownloadTask.running = false;
                task.state = DownloadTask.STATE_ERROR;
                tasks.remove(task.getId());
                if (listener != null) listener.onError(task, t);
                for (DownloadListener l : task.listeners) l.error(task, t);
            }
        };
        task.mBaseDownloadTask.start();
        return task;
    }

    void execute(Runnable job) {
        executor.execute(job);
    }

    public void cancel(DownloadTask task) {
        if (task != null) task.state = DownloadTask.STATE_CANCELED;
    }

    /** Detaches a task's SDK listener (DownloadListener.releaseOnDestroy). */
    public void removeListener(int taskId, DownloadListener listener) {
        DownloadTask task = tasks.get(taskId);
        if (task != null) task.removeListener(listener);
    }
}
