// Stand-in for the upgrade SDK's dialog: the app's upgrade view (UpgradeViewProvider) in a plain dialog over the current
// activity, as the delegate (UpgradeDialog) supplies it, as wide as the config's dialog width.
package com.velbeno.upgrade.impl;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.velbeno.upgrade.UpgradeConfig;
import com.velbeno.upgrade.UpgradeViewProvider;
import com.velbeno.upgrade.model.UpgradeResultInfo;

public final class UpgradeDialogUI {
    private static Dialog sDialog;

    private UpgradeDialogUI() {}

    public interface UpgradeDialogUIDelegate {
        int getDownloadStatus();

        UpgradeResultInfo getUpgradeResultInfo();

        UpgradeViewProvider getUpgradeViewProvider();

        UpgradeViewProvider.Callback getUpgradeViewProviderCallback();
    }

    public static void showDialog(UpgradeDialogUIDelegate delegate, UpgradeConfig config) {
        FragmentActivity activity = UpgradeGlobalHolder.getUpgradeActivityHolder().getCurrentActivity();
        if (activity == null || activity.isFinishing() || sDialog != null) return;
        UpgradeViewProvider provider = delegate.getUpgradeViewProvider();
        View content = provider.getContentView(activity, LayoutInflater.from(activity), delegate.getUpgradeViewProviderCallback());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setCancelable(config.mDialogCancelable);
        dialog.setOnDismissListener(d -> {
            provider.onDestroyView();
            delegate.getUpgradeViewProviderCallback().onViewDestroyed();
            if (sDialog == d) sDialog = null;
        });
        provider.onUpdateView(delegate.getUpgradeResultInfo(), delegate.getDownloadStatus());
        // The window takes the width the app configures (dp), as the SDK's dialog does.
        dialog.getWindow().setLayout((int) (config.mDialogWidthInDP * activity.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sDialog = dialog;
        dialog.show();
    }

    public static void dismissDialog() {
        Dialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
