// Stand-in for the upgrade SDK's package download callbacks.
package com.velbeno.upgrade.network;

public interface DownloadFileListener {
    void onComplete();

    void onError(Throwable e);

    void onProgress(int progress);

    void onPaused();

    void onCanceled();
}
