/*
 * Callbacks that PatchManager fires at each step of the patch lifecycle: query, download, merge,
 * load and rollback. Implementations receive the tinkerId and the relevant patch hash or version,
 * and timings in the units the caller measured.
 */
package com.velbeno.patch;

import com.velbeno.patch.model.PatchResponse;

public interface PatchLogger {
    void onTransportSuccess(String tinkerId, String currentPatchMd5, String downloadUrl, long bytesTotal, long timeCost);

    /**
     * PatchTransporter passes totalBytes as -1. When PatchManager's size check fails, both byte
     * counts carry the number of bytes read.
     */
    void onTransportFailed(String tinkerId, String currentPatchMd5, String downloadUrl, long bytesTotal, long totalBytes, long timeCost, Throwable e);

    void onPatchQueried(String tinkerId, String currentPatchMd5, PatchResponse response);

    void onQueryFailed(String tinkerId, String currentPatchMd5, Throwable e);

    void onPatchSuccess(String tinkerId, String patchVersion, long costTime);

    void onPatchFailed(String tinkerId, String patchVersion, long costTime, Throwable e, String extraException);

    void onLoadSuccess(String tinkerId, String patchMd5, boolean isUpgradePath, long loadTime);

    void onLoadFailed(String tinkerId, String patchMd5, int errorCode, Throwable e, long loadTime);

    void onPatchRollback(String tinkerId, String currentPatchMd5);
}
