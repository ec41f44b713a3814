// Stand-in for the upgrade SDK's module: asks the local server (rest/upgrade/check) whether a newer version is published,
// shows the app's upgrade view (UpgradeViewProvider) in a plain dialog of the configured width, downloads the package with the download SDK
// stand-in and hands it to the system installer.
package com.velbeno.upgrade.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.upgrade.CheckUpgradeResultListener;
import com.velbeno.upgrade.UpgradeConfig;
import com.velbeno.upgrade.UpgradeModule;
import com.velbeno.upgrade.UpgradeProcessListener;
import com.velbeno.upgrade.UpgradeViewProvider;
import com.velbeno.upgrade.model.UpgradeResultInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.backend.StandInBackend;

public class UpgradeModuleImpl implements UpgradeModule {
    private final Handler main = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private DownloadTask task;

    @Override
    public void startWholeUpgradeProcess(@NonNull UpgradeConfig config, UpgradeProcessListener processListener,
                                         UpgradeViewProvider viewProvider, FragmentActivity fragmentActivity) {
        getCheckUpgradeResult((info, error) -> {
            if (processListener != null) processListener.onGetUpgradeResult(info);
            if (info != null) checkAndShowUpgradeDialog(info, config, processListener, viewProvider, fragmentActivity);
        });
    }

    @Override
    public void checkAndShowUpgradeDialog(@NonNull UpgradeResultInfo info, @NonNull UpgradeConfig config,
                                          UpgradeProcessListener processListener, UpgradeViewProvider viewProvider,
                                          FragmentActivity activity) {
        if (info.mCanUpgrade) showUpgradeDialog(info, config, processListener, viewProvider, activity);
    }

    @Override
    public void showUpgradeDialog(@NonNull UpgradeResultInfo info, @NonNull UpgradeConfig config,
                                  UpgradeProcessListener processListener, UpgradeViewProvider viewProvider,
                                  FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || dialog != null) return;
        if (processListener != null) processListener.onDialogWillShow();
        Callback callback = new Callback(info, processListener, activity);
        View content = viewProvider.getContentView(activity, LayoutInflater.from(activity), callback);
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setCancelable(config.mDialogCancelable);
        dialog.setOnDismissListener(d -> {
            viewProvider.onDestroyView();
            dialog = null;
        });
        viewProvider.onUpdateView(info, 0);
        // The window takes the width the app configures (dp), as UpgradeDialogUI sizes it.
        dialog.getWindow().setLayout((int) (config.mDialogWidthInDP * activity.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        if (processListener != null) processListener.onUpgradeStart();
    }

    @Override
    public boolean cancelUpgrade() {
        if (task != null) DownloadManager.getInstance().cancel(task);
        if (dialog == null) return false;
        dialog.dismiss();
        return true;
    }

    @Override
    public void getCheckUpgradeResult(@NonNull CheckUpgradeResultListener resultListener) {
        Map<String, Object> form = new HashMap<>();
        Context app = UpgradeGlobalHolder.getApplication();
        try {
            form.put("versionCode", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            form.put("versionCode", 0);
        }
        StandInBackend.postAsync("rest/upgrade/check", form, UpgradeResultInfo.class, new StandInBackend.Result<UpgradeResultInfo>() {
            @Override public void onSuccess(UpgradeResultInfo value) { resultListener.onCheckUpgradeResult(value, null); }

            @Override public void onFailed(Throwable error) { resultListener.onCheckUpgradeResult(null, error); }
        });
    }

    private File packageFile(UpgradeResultInfo info) {
        String dir = UpgradePackageHelper.getPackageDownloadDirector();
        return new File(dir != null ? dir : UpgradeGlobalHolder.getApplication().getCacheDir().getPath(),
                UpgradeGlobalHolder.getApplication().getPackageName() + info.mNewVersionName + ".apk");
    }

    private final class Callback implements UpgradeViewProvider.Callback {
        final UpgradeResultInfo info;
        final UpgradeProcessListener processListener;
        final List<UpgradeViewProvider.DownloadListener> listeners = new ArrayList<>();

        Callback(UpgradeResultInfo info, UpgradeProcessListener processListener, FragmentActivity activity) {
            this.info = info;
            this.processListener = processListener;
        }

        @Override public void registerDownloadListener(UpgradeViewProvider.DownloadListener listener) { listeners.add(listener); }

        @Override public void unregisterDownloadListener(UpgradeViewProvider.DownloadListener listener) { listeners.remove(listener); }

        @Override
        public void downloadApk() {
            if (processListener != null) processListener.onApkDownloadStart();
            for (UpgradeViewProvider.DownloadListener l : new ArrayList<>(listeners)) l.onDownloadStart();
            File file = packageFile(info);
            task = DownloadManager.getInstance().start(info.mDownloadUrl, file.getParentFile(), file.getName(), true,
                    new DownloadManager.Listener() {
                        @Override public void onProgress(DownloadTask t) {
                            long total = t.getSmallFileTotalBytes();
                            int p = total > 0 ? (int) (t.getSmallFileSoFarBytes() * 100 / total) : 0;
                            main.post(() -> {
                                for (UpgradeViewProvider.DownloadListener l : new ArrayList<>(listeners)) l.onDownloadProcess(p);
                                if (processListener != null) processListener.onApkDownloadProgress(p);
                            });
                        }

                        @Override public void onCompleted(DownloadTask t, File f) {
                            main.post(() -> {
                                for (UpgradeViewProvider.DownloadListener l : new ArrayList<>(listeners)) l.onDownloadFinished(true);
                                if (processListener != null) processListener.onApkDownloadSucceeded();
                            });
                        }

                        @Override public void onError(DownloadTask t, Throwable error) {
                            main.post(() -> {
                                for (UpgradeViewProvider.DownloadListener l : new ArrayList<>(listeners)) l.onDownloadFinished(false);
                            });
                        }
                    });
        }

        @Override
        public void installApk(Context context) {
            File file = packageFile(info);
            if (!file.exists()) return;
            if (processListener != null) processListener.onApkWillInstall();
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public void cancelUpgrade() {
            if (info.mForceUpgrade) return;
            UpgradeModuleImpl.this.cancelUpgrade();
            if (processListener != null) processListener.onUpgradeFinished(5);
        }

        @Override public void onViewDestroyed() {}
    }
}
