// Stand-in for the download SDK's task: one file fetched from a URL into a folder, with its byte counts and state, its
// priority and SDK listeners (DownloadListener), and the transfer under it (mBaseDownloadTask: start, pause).
package com.velbeno.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadTask {
    public static final int STATE_RUNNING = 1, STATE_PAUSED = 2, STATE_ERROR = 3, STATE_COMPLETED = 4, STATE_CANCELED = 5;

    final int id;
    final String url;
    final String filename;
    volatile long soFarBytes;
    volatile long totalBytes;
    volatile int state = STATE_RUNNING;
    volatile int priority;
    /** When a dispatcher queued it (ties between equal priorities). */
    public long enqueueTime;
    final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /** The transfer itself, run by DownloadManager. */
    Runnable job;
    public final BaseDownloadTask mBaseDownloadTask = new BaseDownloadTask();

    DownloadTask(int id, String url, String filename) {
        this.id = id;
        this.url = url;
        this.filename = filename;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    public int getState() {
        return state;
    }

    public long getSmallFileSoFarBytes() {
        return soFarBytes;
    }

    public long getSmallFileTotalBytes() {
        return totalBytes;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void addListener(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** The transfer under the task: runs the download job on the manager's threads; pause stops it. */
    public final class BaseDownloadTask {
        volatile boolean running;

        public String getUrl() {
            return url;
        }

        public boolean isRunning() {
            return running;
        }

        public synchronized void start() {
            if (running || job == null) return;
            running = true;
            state = STATE_RUNNING;
            DownloadManager.getInstance().execute(job);
        }

        public void pause() {
            if (state == STATE_RUNNING) state = STATE_PAUSED;
        }
    }
}
