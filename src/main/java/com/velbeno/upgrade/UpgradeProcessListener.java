/*
 * Callbacks for the stages of an upgrade run: the check result, the dialog, download start and
 * progress, install, and a final reason.
 */
package com.velbeno.upgrade;

import com.velbeno.upgrade.model.UpgradeResultInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface UpgradeProcessListener {
    void onGetUpgradeResult(UpgradeResultInfo upgradeResultInfo);

    void onDialogWillShow();

    void onUpgradeStart();

    void onApkDownloadStart();

    void onApkDownloadProgress(int progress);

    void onApkDownloadSucceeded();

    void onApkWillInstall();

    void onUpgradeFinished(@FinishedReason int reason);

    /**
     * Source-only marker for the int reason; no constants are declared here.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FinishedReason {
    }
}
