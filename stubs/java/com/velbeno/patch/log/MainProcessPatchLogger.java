// Stand-in for the patch SDK's default logger: writes each step to the platform log.
package com.velbeno.patch.log;

import android.util.Log;

import com.velbeno.patch.PatchLogger;
import com.velbeno.patch.model.PatchResponse;

public class MainProcessPatchLogger implements PatchLogger {
    private static final String TAG = "Tinker";

    @Override
    public void onTransportSuccess(String tinkerId, String currentPatchMd5, String downloadUrl, long bytesTotal, long timeCost) {
        Log.d(TAG, "transport success " + downloadUrl + " " + bytesTotal + " bytes");
    }

    @Override
    public void onTransportFailed(String tinkerId, String currentPatchMd5, String downloadUrl, long bytesTotal, long totalBytes, long timeCost, Throwable e) {
        Log.d(TAG, "transport failed " + downloadUrl, e);
    }

    @Override
    public void onPatchQueried(String tinkerId, String currentPatchMd5, PatchResponse response) {
        Log.d(TAG, "patch queried " + tinkerId);
    }

    @Override
    public void onQueryFailed(String tinkerId, String currentPatchMd5, Throwable e) {
        Log.d(TAG, "query failed " + tinkerId, e);
    }

    @Override
    public void onPatchSuccess(String tinkerId, String patchVersion, long costTime) {
        Log.d(TAG, "patch success " + patchVersion);
    }

    @Override
    public void onPatchFailed(String tinkerId, String patchVersion, long costTime, Throwable e, String extraException) {
        Log.d(TAG, "patch failed " + patchVersion + " " + extraException, e);
    }

    @Override
    public void onLoadSuccess(String tinkerId, String patchMd5, boolean isUpgradePath, long loadTime) {
        Log.d(TAG, "load success " + patchMd5);
    }

    @Override
    public void onLoadFailed(String tinkerId, String patchMd5, int errorCode, Throwable e, long loadTime) {
        Log.d(TAG, "load failed " + patchMd5 + " " + errorCode, e);
    }

    @Override
    public void onPatchRollback(String tinkerId, String currentPatchMd5) {
        Log.d(TAG, "rollback " + currentPatchMd5);
    }
}
