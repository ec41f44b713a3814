/*
 * Runs one in-app upgrade. showDialog stores the result, listeners and config, takes a download
 * interface, marks the process active and shows the dialog UI. A lifecycle callback shows the UI
 * again on each activity resume and hides it when its hosting activity pauses. The UI calls back
 * through UpgradeViewProvider.Callback to download, cancel or install. Download events are posted
 * to the main thread and passed on to registered download listeners. notifyUpgradeFinished ends
 * the process once.
 */
package com.velbeno.upgrade.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velbeno.upgrade.R;
import com.velbeno.upgrade.UpgradeConfig;
import com.velbeno.upgrade.UpgradeProcessListener;
import com.velbeno.upgrade.UpgradeViewProvider;
import com.velbeno.upgrade.model.UpgradeResultInfo;
import com.velbeno.upgrade.network.DownloadFileInterface;
import com.velbeno.upgrade.network.DownloadFileListener;

import com.toastcompat.android.hook.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UpgradeDialog implements UpgradeViewProvider.Callback {

    public UpgradeResultInfo mUpgradeResultInfo;

    public UpgradeProcessListener mUpgradeProcessListener;

    public UpgradeViewProvider mUpgradeViewProvider;

    public UpgradeFinishedListener mUpgradeFinishedListener;

    public Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    /**
     * Kept apart from mActivityLifecycleCallbacks: it retries the install on activity starts, and
     * dismissDialog does not unregister it.
     */
    private Application.ActivityLifecycleCallbacks mInstallLifecycleCallbacks;

    public DownloadFileInterface mDownloadFile;

    /**
     * Each dispatch iterates a copy, so a listener can unregister inside its own callback.
     */
    public List<UpgradeViewProvider.DownloadListener> mDownloadListenerList = new ArrayList<>();


    /**
     * True from showDialog until notifyUpgradeFinished or cancelDialog; every download callback
     * returns early while it is false.
     */
    public boolean mIsInUpgradeProcess;
    /**
     * Set to 1 by downloadApk while a download runs and to 2 on completion; error, cancel and
     * cancelDialog reset it to 0.
     */
    public int mDownloadStatus = 0;
    /**
     * Id returned by the download interface, kept so cancelDialog can cancel that task; -1 until a
     * download starts.
     */
    public int mDownloadTaskId = -1;

    public UpgradeConfig mUpgradeConfig;

    /**
     * Download callbacks hand their state changes and listener calls to this main-looper handler.
     */
    public Handler mMainThreadHandler = new Handler(Looper.getMainLooper());


    public boolean mIsDialogShown;
    /**
     * Activity the UI was shown on, compared in onActivityPaused; null while hidden.
     */
    public Activity mShowDialogActivity;

    public UpgradeDialogUI.UpgradeDialogUIDelegate mUpgradeDialogUIDelegate = new UpgradeDialogUIDelegateImpl();


    /**
     * A new instance receives the events of one download task.
     */
    private class DownloadListenerImpl implements DownloadFileListener {

        @Override
        public void onComplete() {
            if (!mIsInUpgradeProcess) {
                return;
            }

            // Persists the package info with the new version code; before completion, showDialogUI
            // stores -1 in that place.
            UpgradePackageHelper.savePackageInfo(new UpgradePackageHelper.PackageInfo(
                            mUpgradeResultInfo.mUpgradeTitle,
                            mUpgradeResultInfo.mUpgradeContent,
                            mUpgradeResultInfo.mNewVersionName,
                            System.currentTimeMillis(),
                            mUpgradeResultInfo.mNewVersionCode)
            );


            // With blocking activity names configured, the install is attempted here, and
            // checkShouldInstallApk defers it while such an activity is current.
            if (mUpgradeConfig.mActivityClassNamesFroNotInstallApk.size() > 0) {
                checkShouldInstallApk();
            }

            mMainThreadHandler.post(() -> {
                mDownloadStatus = 2;
                for (UpgradeViewProvider.DownloadListener downloadListener : new ArrayList<>(mDownloadListenerList)) {
                    downloadListener.onDownloadFinished(true);
                }

                if (mUpgradeProcessListener != null) {
                    mUpgradeProcessListener.onApkDownloadSucceeded();
                }

                // Forced upgrades are not finished here; optional ones finish with code 0.
                if (!mUpgradeResultInfo.mForceUpgrade) {
                    notifyUpgradeFinished(0);
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            if (!mIsInUpgradeProcess) {
                return;
            }

            mMainThreadHandler.post(() -> {

                mDownloadStatus = 0;
                for (UpgradeViewProvider.DownloadListener downloadListener : new ArrayList<>(mDownloadListenerList)) {
                    downloadListener.onDownloadFinished(false);
                }

                // Only optional upgrades end on failure, and the toast needs a current activity as
                // its context; with none, no toast is shown.
                if (!mUpgradeResultInfo.mForceUpgrade) {
                    notifyUpgradeFinished(7);
                    Activity activity = UpgradeGlobalHolder.getUpgradeActivityHolder().getCurrentActivity();
                    if (activity != null) {
                        ToastUtils.show(Toast.makeText(activity, activity.getResources()
                                .getString(R.string.apk_download_failed), Toast.LENGTH_SHORT));
                    }
                }
            });
        }

        @Override
        public void onProgress(int progress) {
            if (!mIsInUpgradeProcess) {
                return;
            }

            mMainThreadHandler.post(() -> {
                for (UpgradeViewProvider.DownloadListener downloadListener : new ArrayList<>(mDownloadListenerList)) {
                    downloadListener.onDownloadProcess(progress);
                }

                if (mUpgradeProcessListener != null) {
                    mUpgradeProcessListener.onApkDownloadProgress(progress);
                }
            });
        }

        /**
         * Status stays 1 after a pause, so a later downloadApk call returns without starting
         * again.
         */
        @Override
        public void onPaused() {
            if (!mIsInUpgradeProcess) {
                return;
            }

            mMainThreadHandler.post(() -> {
                if (!mUpgradeResultInfo.mForceUpgrade) {
                    notifyUpgradeFinished(8);
                }
            });
        }

        @Override
        public void onCanceled() {
            if (!mIsInUpgradeProcess) {
                return;
            }

            mMainThreadHandler.post(() -> {
                mDownloadStatus = 0;
                for (UpgradeViewProvider.DownloadListener downloadListener : new ArrayList<>(mDownloadListenerList)) {
                    downloadListener.onDownloadFinished(false);
                }

                if (!mUpgradeResultInfo.mForceUpgrade) {
                    notifyUpgradeFinished(6);
                }
            });
        }
    }


    /**
     * Must run before any Callback method, because those read the fields set here; calling it
     * again replaces that state and reopens the process.
     */
    public void showDialog(UpgradeResultInfo upgradeResultInfo, UpgradeProcessListener upgradeProcessListener, UpgradeViewProvider upgradeViewProvider, UpgradeFinishedListener upgradeFinishedListener, UpgradeConfig upgradeConfig) {
        mUpgradeResultInfo = upgradeResultInfo;
        mUpgradeProcessListener = upgradeProcessListener;
        mUpgradeViewProvider = upgradeViewProvider;
        mUpgradeFinishedListener = upgradeFinishedListener;
        mUpgradeConfig = upgradeConfig;

        mDownloadFile = UpgradeGlobalHolder.getDownloadFileInterfaceFactory().getInstance();
        mIsInUpgradeProcess = true;

        // Registered once; dismissDialog unregisters it.
        if (mActivityLifecycleCallbacks == null) {
            mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Any activity resume tries to show the UI; the mIsDialogShown check makes
                    // this a no-op while it is already shown.
                    showDialogUI();
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Only the hosting activity's pause hides the UI, so the next resume can show
                    // it on whichever activity is then current.
                    if (mShowDialogActivity == activity) {
                        dismissDialogUI();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };

            UpgradeGlobalHolder.getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }

        showDialogUI();
    }

    public void showDialogUI() {
        if (mIsDialogShown) {
            return;
        }

        mIsDialogShown = true;
        // May be null when the holder tracks no activity; it is used only for the pause
        // comparison.
        mShowDialogActivity = UpgradeGlobalHolder.getUpgradeActivityHolder().getCurrentActivity();

        UpgradeDialogUI.showDialog(mUpgradeDialogUIDelegate, mUpgradeConfig);

        // 记录起始时间当前时间.
        if (mDownloadStatus != 2) {
            // Skipped after completion (status 2), so the version code saved by onComplete is not
            // overwritten with -1.
            UpgradePackageHelper.savePackageInfo(new UpgradePackageHelper.PackageInfo(
                    mUpgradeResultInfo.mUpgradeTitle,
                    mUpgradeResultInfo.mUpgradeContent,
                    mUpgradeResultInfo.mNewVersionName,
                    System.currentTimeMillis(),
                    -1)
            );
        }
    }

    public void dismissDialogUI() {

        if (!mIsDialogShown) {
            return;
        }

        mIsDialogShown = false;
        mShowDialogActivity = null;
        UpgradeDialogUI.dismissDialog();
    }

    /**
     * Ends the process without notifying listeners, so later notifyUpgradeFinished calls return
     * early.
     */
    public void cancelDialog() {
        mIsInUpgradeProcess = false;
        dismissDialog();
        // Only a running download is cancelled; a completed one (status 2) is left alone.
        if (mDownloadStatus == 1) {
            mDownloadFile.cancel(mDownloadTaskId);
            mDownloadStatus = 0;
        }
    }

    /**
     * Unregisters first, so no later resume shows the UI again.
     */
    private void dismissDialog() {
        if (mActivityLifecycleCallbacks != null) {
            UpgradeGlobalHolder.getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            mActivityLifecycleCallbacks = null;
        }

        dismissDialogUI();
    }

    private String getApkFileName() {
        return UpgradeGlobalHolder.getApplication().getPackageName() + mUpgradeResultInfo.mNewVersionName + ".apk";
    }

    @Override
    public void downloadApk() {

        // If the store jump succeeds, the upgrade finishes with code 12 and nothing is downloaded;
        // otherwise the APK download goes ahead.
        if (mUpgradeResultInfo.mUseMarket) {
            boolean jumped = UpgradeInstallApkHelper.installFromAppstore(UpgradeGlobalHolder.getApplication().getPackageName());
            if (jumped) {
                notifyUpgradeFinished(12);
                dismissDialog();
                return;
            }
        }

        if (mDownloadStatus == 1) {
            return;
        }

        if (mUpgradeProcessListener != null){
            mUpgradeProcessListener.onApkDownloadStart();
        }
        for (UpgradeViewProvider.DownloadListener downloadListener : new ArrayList<>(mDownloadListenerList)) {
            downloadListener.onDownloadStart();
        }
        mDownloadStatus = 1;

        // Forced upgrades pass cancelWhenBackPressed false and optional ones pass true;
        // hideNotification is false only for an optional upgrade with names in
        // mActivityClassNamesFroNotInstallApk.
        if (mUpgradeResultInfo.mForceUpgrade) {
            startDownloadApk(false, true);
        } else {
            if (mUpgradeConfig.mActivityClassNamesFroNotInstallApk.size() > 0) {
                startDownloadApk(true, false);
            } else {
                startDownloadApk(true, true);
            }
        }

        // An optional upgrade hides the dialog while the download continues; a forced one keeps
        // it, and its download listeners receive progress.
        if (!mUpgradeResultInfo.mForceUpgrade) {
            dismissDialog();
        }
    }


    /**
     * Saves into UpgradePackageHelper's directory under a name built from the new version name;
     * the returned id is the task cancelDialog cancels.
     */
    private void startDownloadApk(boolean cancelWhenBackPressed, boolean hideNotification) {
        mDownloadTaskId = mDownloadFile.download(
                mUpgradeResultInfo.mDownloadUrl,
                UpgradePackageHelper.getPackageDownloadDirectory(),
                UpgradePackageHelper.getPackageFileName(mUpgradeResultInfo.mNewVersionName),
                cancelWhenBackPressed,
                hideNotification,
                new DownloadListenerImpl());

    }


    @Override
    public void cancelUpgrade() {
        if (mUpgradeResultInfo.mForceUpgrade) {
            return;
        }

        dismissDialog();
        notifyUpgradeFinished(5);
    }

    @Override
    public void installApk(Context context) {
        // The path is derived from mNewVersionName, as is the download's file name.
        UpgradeInstallApkHelper.installLocalApk(UpgradePackageHelper.getPackageFullPathName(mUpgradeResultInfo.mNewVersionName), context);
    }

    @Override
    public void registerDownloadListener(UpgradeViewProvider.DownloadListener downloadListener) {
        // Duplicates are not filtered, so a listener added twice is notified twice.
        mDownloadListenerList.add(downloadListener);
    }

    @Override
    public void unregisterDownloadListener(UpgradeViewProvider.DownloadListener downloadListener) {
        mDownloadListenerList.remove(downloadListener);
    }

    @Override
    public void onViewDestroyed() {

    }


    private void unregisterActivityLifecycleCallbacks() {
        if (mInstallLifecycleCallbacks != null) {
            UpgradeGlobalHolder.getApplication().unregisterActivityLifecycleCallbacks(mInstallLifecycleCallbacks);
            mInstallLifecycleCallbacks = null;
        }
    }

    private void registerActivityLifecycleCallbacks() {
        // Registered at most once, until checkShouldInstallApk reaches an allowed activity and
        // unregisters it.
        if (mInstallLifecycleCallbacks == null) {
            mInstallLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Each activity start re-runs the check against the holder's current activity.
                    checkShouldInstallApk();
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };

            UpgradeGlobalHolder.getApplication().registerActivityLifecycleCallbacks(mInstallLifecycleCallbacks);
        }
    }

    /**
     * Installs on the current activity unless there is none or its class name is listed in
     * mActivityClassNamesFroNotInstallApk; in both cases it waits for an activity start. Example:
     * with names {X} and X current, no install happens; if Y is current at a later start, the
     * install runs on Y.
     */
    public void checkShouldInstallApk() {
        Activity activity = UpgradeGlobalHolder.getUpgradeActivityHolder().getCurrentActivity();
        if (activity == null) {
            registerActivityLifecycleCallbacks();
            return;
        }

        String activityClassName = activity.getClass().getName();
        for (String acName : mUpgradeConfig.mActivityClassNamesFroNotInstallApk) {
            if (acName.equals(activityClassName)) {
                registerActivityLifecycleCallbacks();
                return;
            }
        }

        unregisterActivityLifecycleCallbacks();
        // Posted so the listener and the installer run on the main thread, whatever thread called
        // this.
        mMainThreadHandler.post(() -> {
            if (mUpgradeProcessListener != null) {
                mUpgradeProcessListener.onApkWillInstall();
            }
            UpgradePackageHelper.installDownloadedPackage(activity);
        });
    }

    /**
     * 升级结束
     */
    public void notifyUpgradeFinished(int finishedCode) {

        // Only the first finish is reported; later calls, and calls after cancelDialog, are
        // dropped.
        if (!mIsInUpgradeProcess) {
            return;
        }

        mIsInUpgradeProcess = false;
        if (mUpgradeProcessListener != null) {
            mUpgradeProcessListener.onUpgradeFinished(finishedCode);
        }

        if (mUpgradeFinishedListener != null) {
            // Posted, so the finished listener runs after the current main-thread task and after
            // the process listener's onUpgradeFinished.
            mMainThreadHandler.post(() -> mUpgradeFinishedListener.onUpgradeFinished());
        }
    }

    /**
     * Gives the dialog UI read access to this dialog's live state and passes the outer instance as
     * the view callback.
     */
    private class UpgradeDialogUIDelegateImpl implements UpgradeDialogUI.UpgradeDialogUIDelegate {

        @Override
        public int getDownloadStatus() {
            return mDownloadStatus;
        }

        @Override
        public UpgradeResultInfo getUpgradeResultInfo() {
            return mUpgradeResultInfo;
        }

        @Override
        public UpgradeViewProvider getUpgradeViewProvider() {
            return mUpgradeViewProvider;
        }

        @Override
        public UpgradeViewProvider.Callback getUpgradeViewProviderCallback() {
            return UpgradeDialog.this;
        }
    }
}
