// Stand-in for the VOD player SDK's cache progress record.
package com.kwai.video.ksvodplayerkit;

public class CacheReceipt {
    public long mDownloadBytes;
    public long mTotalBytes;
}
