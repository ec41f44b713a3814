// Stand-in for the download SDK's task: one file fetched from a URL into a folder, with its byte counts and state.
package com.velbeno.download;

public class DownloadTask {
    public static final int STATE_RUNNING = 1, STATE_PAUSED = 2, STATE_ERROR = 3, STATE_COMPLETED = 4, STATE_CANCELED = 5;

    final int id;
    final String url;
    final String filename;
    volatile long soFarBytes;
    volatile long totalBytes;
    volatile int state = STATE_RUNNING;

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
}
