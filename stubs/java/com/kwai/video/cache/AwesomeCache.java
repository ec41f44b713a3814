// Stand-in for the player's cache library: clearing its cache directory clears Hodor's media cache.
package com.kwai.video.cache;

import com.kwai.video.hodor.Hodor;

public final class AwesomeCache {
    private AwesomeCache() {}

    public static void clearCacheDir() {
        Hodor.instance().clearCacheDirectory(0);
    }
}
