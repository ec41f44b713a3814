/*
 * Implements UpgradeProcessListener with empty bodies, so each dialog, download, progress and
 * install event that the upgrade module reports is received and does nothing.
 */
package app.upgrade

import com.velbeno.upgrade.UpgradeProcessListener
import com.velbeno.upgrade.model.UpgradeResultInfo

class UpgradeProcessAdapter : UpgradeProcessListener {

    override fun onDialogWillShow() {
    }

    override fun onUpgradeStart() {
    }

    override fun onApkDownloadStart() {
    }

    override fun onApkDownloadSucceeded() {
    }

    override fun onApkDownloadProgress(progress: Int) {
    }

    override fun onUpgradeFinished(resultCode: Int) {
    }

    override fun onGetUpgradeResult(info: UpgradeResultInfo?) {
    }

    override fun onApkWillInstall() {
    }
}
