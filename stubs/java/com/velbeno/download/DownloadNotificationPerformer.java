// Stand-in for the download SDK's notification hook: shows a task's progress and completion.
package com.velbeno.download;

public interface DownloadNotificationPerformer {
    void notifyDownloadProgress(DownloadTask task, boolean forceNotify);

    void notifyDownloadCompleted(DownloadTask task);
}
