// Stand-in for the Hodor cache SDK's entry point: sizes and clears its cache directories (0 media, 1 resource) and
// reports their state for the debug panel. Nothing is downloaded or preloaded here.
package com.kwai.video.hodor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;

import java.io.File;

public final class Hodor {
    private static final Hodor INSTANCE = new Hodor();
    private static final long CACHE_LIMIT_BYTES = 256L * 1024 * 1024;

    public static Hodor instance() {
        return INSTANCE;
    }

    private static long size(File file) {
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) total += size(child);
        return total;
    }

    private static void clear(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) clear(child);
            child.delete();
        }
    }

    public long getCacheBytesLimitOfDirectory(int directory) {
        return CACHE_LIMIT_BYTES;
    }

    public long getCachedBytesOfDirectory(int directory) {
        return size(HodorConfig.dir(directory));
    }

    public void clearCacheDirectory(int directory) {
        clear(HodorConfig.dir(directory));
    }

    /** Everything in the media directory is LRU-cached here, so there is no never-cache content to prune. */
    public void pruneStrategyNeverCacheContent(boolean includingInUse) {
    }

    public HodorDebugInfo getDebugInfo() {
        HodorDebugInfo info = new HodorDebugInfo();
        info.dirManagerMediaStatus = getCachedBytesOfDirectory(0) + " bytes";
        info.dirManagerResourceStatus = getCachedBytesOfDirectory(1) + " bytes";
        Context context = Azeroth.get().getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        info.networkIsConnected = network != null && network.isConnected();
        info.networkIsWifi = info.networkIsConnected && network.getType() == ConnectivityManager.TYPE_WIFI;
        info.networkCurrentNetStatus = network == null ? "none" : network.getTypeName();
        info.networkMonitorSpeedStatus = "0 KB/s";
        info.preloadV3Status = "idle";
        info.threadWorkerStatus = "idle";
        info.queueStatus = "empty";
        return info;
    }
}
