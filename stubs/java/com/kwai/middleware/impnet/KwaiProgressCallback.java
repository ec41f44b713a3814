// Stand-in for the comment network SDK's upload progress callback (com.kwai.middleware.impnet).
package com.kwai.middleware.impnet;

public interface KwaiProgressCallback {
    void onProgress(long total, long current);
}
