// Stand-in for the VOD player SDK's cache listener.
package com.kwai.video.ksvodplayerkit;

public interface CacheListener {
    void onProgress(CacheReceipt receipt);

    void onFragmentCompleted(CacheReceipt receipt);

    void onCompleted(CacheReceipt receipt);

    void onFailed(CacheReceipt receipt);

    void onCancelled(CacheReceipt receipt);
}
