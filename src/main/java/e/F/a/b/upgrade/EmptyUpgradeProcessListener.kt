/*
 * Supplies an upgrade-process listener that ignores every event, from upgrade start and dialog
 * display through download progress to install and finish; UpgradeResultHandler passes it to the
 * upgrade module.
 */
package e.F.a.b.upgrade

import com.velbeno.upgrade.UpgradeProcessListener
import com.velbeno.upgrade.model.UpgradeResultInfo

class EmptyUpgradeProcessListener : UpgradeProcessListener {
    override fun onApkDownloadProgress(progress: Int) {
    }

    override fun onApkDownloadStart() {
    }

    override fun onApkDownloadSucceeded() {
    }

    override fun onApkWillInstall() {
    }

    override fun onDialogWillShow() {
    }

    override fun onGetUpgradeResult(upgradeResultInfo: UpgradeResultInfo?) {
    }

    override fun onUpgradeFinished(flag: Int) {
    }

    override fun onUpgradeStart() {
    }

}
