/*
 * Handles a downloaded upgrade package: checking its version against a new one, installing it, and
 * showing or hiding the install dialog.
 */
package com.velbeno.upgrade;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface UpgradeInstallPackage {
    /**
     * @param version 新安装包的版本号
     */
    int checkUpgradePackageDownloadedVersion(long version);

    void installUpgradePackage(Context context);

    void showInstallPackageDialog(InstallPackageDialogListener dialogListener, FragmentActivity activity);

    void hideInstallPackageDialog();


}
