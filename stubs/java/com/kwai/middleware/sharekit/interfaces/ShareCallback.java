// Stand-in for the share kit's callback.
package com.kwai.middleware.sharekit.interfaces;

public interface ShareCallback {
    default void onStart() {
    }

    void onSuccess();

    void onFailed(Throwable throwable);

    void onCanceled();
}
