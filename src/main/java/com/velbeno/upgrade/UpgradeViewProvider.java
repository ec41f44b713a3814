/*
 * Lets the host supply the upgrade dialog's content view and follow its fragment lifecycle.
 * getContentView receives a Callback through which the view starts downloads, installs, cancels
 * and registers DownloadListener instances for progress. onUpdateView pushes the latest result
 * together with a download status.
 */
package com.velbeno.upgrade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.upgrade.model.UpgradeResultInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface UpgradeViewProvider {
    View getContentView(@NonNull FragmentActivity fragmentActivity, @NonNull LayoutInflater inflater, @NonNull Callback callback);

    void onDestroyView();

    void onFragmentResume();

    void onFragmentPause();

    void onUpdateView(@NonNull UpgradeResultInfo upgradeResultInfo, @DownloadStatus int downloadStatus);

    /**
     * Source-only marker for download status ints; no values are declared here.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DownloadStatus {
    }


    /**
     * Passed into getContentView; a registered DownloadListener can be removed through
     * unregisterDownloadListener when the view is torn down.
     */
    interface Callback {
        void registerDownloadListener(DownloadListener listener);

        void unregisterDownloadListener(DownloadListener listener);

        void downloadApk();

        void installApk(Context context);

        void cancelUpgrade();

        void onViewDestroyed();
    }

    interface DownloadListener {
        void onDownloadStart();

        void onDownloadProcess(int progress);

        void onDownloadFinished(boolean succeeded);
    }
}
