// Stand-in for the upgrade SDK's default package download: the download SDK stand-in (DownloadManager), its progress in
// percent; a cancelled task reports onCanceled.
package com.velbeno.upgrade.impl;

import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.upgrade.network.DownloadFileInterface;
import com.velbeno.upgrade.network.DownloadFileListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DefaultDownloadFileInterface implements DownloadFileInterface {
    private final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    private final Map<Integer, DownloadFileListener> listeners = new ConcurrentHashMap<>();

    @Override
    public int download(String url, String directory, String fileName, boolean cancelWhenBackPressed,
                        boolean hideNotification, DownloadFileListener listener) {
        DownloadTask task = DownloadManager.getInstance().start(url, directory != null ? new File(directory) : null, fileName,
                !hideNotification, new DownloadManager.Listener() {
                    @Override
                    public void onProgress(DownloadTask t) {
                        long total = t.getSmallFileTotalBytes();
                        listener.onProgress(total > 0 ? (int) (t.getSmallFileSoFarBytes() * 100 / total) : 0);
                    }

                    @Override
                    public void onCompleted(DownloadTask t, File file) {
                        tasks.remove(t.getId());
                        listener.onComplete();
                    }

                    @Override
                    public void onError(DownloadTask t, Throwable error) {
                        tasks.remove(t.getId());
                        listener.onError(error);
                    }
                });
        tasks.put(task.getId(), task);
        listeners.put(task.getId(), listener);
        return task.getId();
    }

    @Override
    public void cancel(int taskId) {
        DownloadTask task = tasks.remove(taskId);
        DownloadFileListener listener = listeners.remove(taskId);
        if (task == null) return;
        DownloadManager.getInstance().cancel(task);
        if (listener != null) listener.onCanceled();
    }
}
