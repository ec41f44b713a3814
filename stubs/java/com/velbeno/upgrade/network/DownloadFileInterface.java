// Stand-in for the upgrade SDK's package download interface: starts a download (returns its task id) and cancels it.
package com.velbeno.upgrade.network;

public interface DownloadFileInterface {
    int download(String url, String directory, String fileName, boolean cancelWhenBackPressed, boolean hideNotification,
                 DownloadFileListener listener);

    void cancel(int taskId);
}
