/*
 * Drives hot patching in the main process. fetch asks the server for a patch, and handleResponse
 * either rolls back or hands a new patch to PatchTransporter. The transporter's listener posts
 * results back to the UI thread, where onTransportSuccess checks the size, reports the download
 * and applies the patch. The merge outcome then arrives as an EventBus event that is logged and
 * reported. mPendingPatch is the shared state that stops a duplicate download and gates later
 * fetches.
 */
package com.velbeno.patch;

import android.annotation.SuppressLint;
import android.content.Context;

import com.kwai.hotfix.entry.ApplicationLike;
import com.kwai.hotfix.lib.service.PatchResult;
import com.kwai.hotfix.lib.util.TinkerLog;
import com.kwai.middleware.azeroth.utils.Callback;
import com.velbeno.patch.log.MainProcessPatchLogger;
import com.velbeno.patch.log.MainProcessResultService;
import com.velbeno.patch.model.ActionResponse;
import com.velbeno.patch.model.ApplyPolicy;
import com.velbeno.patch.model.Patch;
import com.velbeno.patch.model.PatchResponse;
import com.velbeno.patch.utility.SystemUtil;
import com.velbeno.patch.utility.TextUtils;
import com.velbeno.patch.utility.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatchManager {
    public final PatchLogger mLogger;
    public final PatchTransporter mTransporter;
    public final String mTinkerId;
    public final String mCurrentPatchMd5;
    /**
     * Set when a download starts and cleared only on transport failure. After a successful
     * download it stays set, which stops later main-process fetches.
     */
    public Patch mPendingPatch;

    public PatchManager(ApplicationLike applicationLike, String tinkerId, String patchMd5,
        String patchDirectory, PatchLogger logger) {
        // Unwraps the Application from the ApplicationLike and otherwise behaves like the main
        // constructor.
        this(applicationLike.getApplication(), tinkerId, patchMd5, patchDirectory, logger);
    }

    public PatchManager(Context application, String tinkerId, String currentPatchMd5,
        String patchDirectory) {
        // Uses MainProcessPatchLogger when no logger is supplied.
        this(application, tinkerId, currentPatchMd5, patchDirectory, new MainProcessPatchLogger());
    }

    public PatchManager(Context application, String tinkerId, String currentPatchMd5,
        String patchDirectory, PatchLogger logger) {
        // Runs before any field is set or EventBus registration happens, so constructing off the
        // main process throws and leaves nothing registered.
        ensureMainProcess(application);
        mLogger = logger;
        mTinkerId = tinkerId;
        mCurrentPatchMd5 = currentPatchMd5;
        // The listener is an inner class, so transport results call back into this instance.
        mTransporter = new PatchTransporter(patchDirectory, new TransportListener());

        TinkerLog.d("Tinker", "PatchManager mTinkerId " + mTinkerId + " mCurrentPatchMd5 " + mCurrentPatchMd5 + " directory " + patchDirectory);

        // register for patch result events
        EventBus.getDefault().register(this);
    }

    private void ensureMainProcess(Context context) {
        if (!SystemUtil.isInMainProcess(context)) {
            throw new RuntimeException("Tinker Must run on main process!");
        }
    }

    /**
     * Does nothing when no patch is currently applied. Otherwise it cleans the patch, logs the
     * rollback, and then applies the kill-on-background policy using the Tinker context.
     */
    private void rollback() {
        if (TextUtils.isEmpty(mCurrentPatchMd5)) {
            return;
        }
        PatchUtils.cleanPatch();
        mLogger.onPatchRollback(mTinkerId, mCurrentPatchMd5);
        ApplyPolicy.KILL_ON_BACKGROUND.mApplier.apply(PatchUtils.getTinker().getContext());
    }

    /**
     * Requires an exact match: mTotalSize 1024 with 1000 bytes read throws "Expect bytes=1024,
     * read bytes=1000".
     */
    private void verifyDownloadResult(Patch patch, long bytesTotal) {
        if (bytesTotal != patch.mTotalSize) {
            throw new RuntimeException(String.format("Tinker Expect bytes=%d, read bytes=%s",
                patch.mTotalSize, bytesTotal));
        }
    }

    @SuppressLint("CheckResult")
    public void fetch(Context context) {
        // && binds tighter than ||. A query is sent when the code is outside the main process, or
        // when Tinker is enabled and no download is pending.
        if (!SystemUtil.isInMainProcess(context)
            || PatchUtils.getTinker().isTinkerEnabled() && mPendingPatch == null) {
            NetworkManager.queryPatch(mTinkerId, mCurrentPatchMd5, new Callback<PatchResponse>() {

                @Override
                public void onSuccess(PatchResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    mLogger.onQueryFailed(mTinkerId, mCurrentPatchMd5, t);
                }
            });
        }
    }

    public void handleResponse(PatchResponse response) {
        // The response is logged to both the debug log and mLogger before any checks, so every
        // answer is recorded even when Tinker is disabled.
        TinkerLog.d("Tinker", "PatchManager handleResponse " + response.toString());
        mLogger.onPatchQueried(mTinkerId, mCurrentPatchMd5, response);

        if (!PatchUtils.getTinker().isTinkerEnabled()) {
            return;
        }

        // A rollback flag takes priority over any patch offered in the same response.
        if (response.mRollback) {
            rollback();
            return;
        }

        Patch availablePatch = response.mAvailablePatch;
        if (availablePatch == null) {
            return;
        }

        // patch built for another tinkerId
        if (!TextUtils.equals(availablePatch.mTinkerId, mTinkerId)) {
            return;
        }

        // patch already applied
        if (TextUtils.equals(availablePatch.mMd5, mCurrentPatchMd5)) {
            return;
        }

        // same patch already being transported
        if (mPendingPatch != null && TextUtils.equals(availablePatch.mMd5, mPendingPatch.mMd5)) {
            return;
        }

        // Set before the download is queued, so a repeated response with the same hash is ignored
        // while the download runs.
        mPendingPatch = availablePatch;
        mTransporter.transport(availablePatch);
    }

    /**
     * Receives merge results posted as PatchResultEvent, delivered on the main thread. Success is
     * logged and reported with patchVersion as the hash. Failure is logged with the event's extra
     * exception text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onEventMainThread(MainProcessResultService.PatchResultEvent event) {
        PatchResult result = event.mResult;
        if (result.isSuccess) {
            mLogger.onPatchSuccess(mTinkerId, result.patchVersion, result.costTime);
            // The outcome of the report is only written to the debug log.
            NetworkManager.reportPatchComposited(mTinkerId, event.mResult.patchVersion, new Callback<ActionResponse>() {
                @Override
                public void onSuccess(ActionResponse actionResponse) {
                    TinkerLog.d("Tinker", "PatchManager reportPatchComposited onSuccess \u5408\u6210\u6210\u529f\u6b21\u6570");
                }

                @Override
                public void onFailure(Throwable t) {
                    TinkerLog.d("Tinker", "PatchManager reportPatchComposited onFailure \u5408\u6210\u6210\u529f\u6b21\u6570");
                }
            });
        } else {
            mLogger.onPatchFailed(mTinkerId, result.patchVersion, result.costTime, result.e, event.mExtraException);
        }
    }

    public void onTransportFailed(Patch patch, long bytesTotal, long totalBytes, long timeCost, Throwable e) {
        // Clearing this lets a later response start the same patch again.
        mPendingPatch = null;
        mLogger.onTransportFailed(mTinkerId, mCurrentPatchMd5, patch.mUrl, bytesTotal, totalBytes, timeCost, e);
    }

    @SuppressLint("CheckResult")
    public void onTransportSuccess(Patch patch, String patchPath, long bytesTotal, long timeCost) {
        try {
            verifyDownloadResult(patch, bytesTotal);
        } catch (Exception e) {
            // A size mismatch goes through the failure path, with both byte counts set to the
            // bytes read, so mPendingPatch is cleared.
            onTransportFailed(patch, bytesTotal, bytesTotal, timeCost, e);
            TinkerLog.d("Tinker", "PatchManager onTransportSuccess Exception patch.mTotalSize\uff1a" + patch.mTotalSize + " bytesTotal\uff1a " + bytesTotal);
            return;
        }

        // Reporting, logging and applying happen only when bytes were actually read. The download
        // is reported before applyPatch starts the merge, and the merge result comes back through
        // onEventMainThread.
        if (bytesTotal > 0) {
            NetworkManager.reportPatchDownload(mTinkerId, mCurrentPatchMd5, patch.mMd5, new Callback<ActionResponse>() {
                @Override
                public void onSuccess(ActionResponse actionResponse) {
                    TinkerLog.d("Tinker", "PatchManager reportPatchDownload onSuccess \u4e0b\u8f7d\u6b21\u6570");
                }

                @Override
                public void onFailure(Throwable t) {
                    TinkerLog.d("Tinker", "PatchManager reportPatchDownload onFailed \u4e0b\u8f7d\u6b21\u6570");
                }
            });
            mLogger.onTransportSuccess(mTinkerId, mCurrentPatchMd5, patch.mUrl, bytesTotal, timeCost);
            PatchUtils.applyPatch(patchPath);
        }
    }

    /**
     * The transporter calls these on its worker thread. Each one re-posts to the UI thread, so
     * PatchManager's handlers and its mPendingPatch updates run there.
     */
    class TransportListener implements PatchTransporter.Listener {

        @Override
        public void onSuccess(Patch patch, String patchPath, long bytesTotal, long timeCost) {
            TinkerLog.d("Tinker", "PatchManager TransportListener onSuccess path " + patchPath);
            Utils.runOnUiThread(() -> onTransportSuccess(patch, patchPath, bytesTotal, timeCost));
        }

        @Override
        public void onFailed(Patch patch, long bytesTotal, long totalBytes, long timeCost, Throwable e) {
            TinkerLog.d("Tinker", "PatchManager TransportListener onFailed");

            Utils.runOnUiThread(() -> onTransportFailed(patch, bytesTotal, totalBytes, timeCost, e));
        }
    }
}
