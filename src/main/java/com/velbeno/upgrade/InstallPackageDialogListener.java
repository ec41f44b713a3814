/*
 * Receives the install-package dialog's confirm and close clicks.
 */
package com.velbeno.upgrade;

public interface InstallPackageDialogListener {
    void onDialogClickOk();

    void onDialogClickClose();
}
