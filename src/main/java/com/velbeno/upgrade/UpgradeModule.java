/*
 * Entry points of the upgrade flow: run the whole process; take an existing check result and
 * perhaps show the dialog; show the dialog; cancel; or fetch only the check result through a
 * callback. The config must be non-null, and progress is reported to the process listener.
 */
package com.velbeno.upgrade;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.upgrade.model.UpgradeResultInfo;

public interface UpgradeModule {
    void startWholeUpgradeProcess(@NonNull UpgradeConfig config, UpgradeProcessListener processListener
            , UpgradeViewProvider viewProvider, FragmentActivity fragmentActivity);

    void checkAndShowUpgradeDialog(@NonNull UpgradeResultInfo upgradeResultInfo, @NonNull UpgradeConfig config
            , UpgradeProcessListener processListener
            , UpgradeViewProvider viewProvider, FragmentActivity fragmentActivity);

    void showUpgradeDialog(@NonNull UpgradeResultInfo upgradeResultInfo, @NonNull UpgradeConfig config
            , UpgradeProcessListener processListener
            , UpgradeViewProvider viewProvider, FragmentActivity fragmentActivity);

    boolean cancelUpgrade();

    void getCheckUpgradeResult(@NonNull CheckUpgradeResultListener resultListener);
}
