/*
 * Receives the upgrade module's check result and decides what to show. configure must run first,
 * since the lateinit module and activity are read here. A null result is ignored. When no upgrade
 * is possible, a no-more-upgrade toast appears only if the activity is AboutActivity. Otherwise a
 * dialog config is built, and the dialog is either shown directly or passed to the module's
 * check-and-show call.
 */
package e.F.a.b.upgrade

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.pelnovik.video.R
import com.zensarel.hlg.ui.setting.AboutActivity
import com.velbeno.upgrade.CheckUpgradeResultListener
import com.velbeno.upgrade.UpgradeConfig
import com.velbeno.upgrade.UpgradeModule
import com.velbeno.upgrade.model.UpgradeResultInfo
import common.ui.toast.util.toastTip

class UpgradeResultHandler : CheckUpgradeResultListener {
    lateinit var mUpgradeModule: UpgradeModule
    lateinit var activity: FragmentActivity
    lateinit var mUpgradeConfig: UpgradeConfig
    var dialogWidthDp: Int = 0
    val viewProvider = UpgradeViewProviderImpl()
    var showDialogDirectly: Boolean = false
    var processListener = EmptyUpgradeProcessListener()

    fun configure(
        upgradeModule: UpgradeModule,
        activity: FragmentActivity,
        dialogWidthDp: Int,
        showDialogDirectly: Boolean
    ) {
        this.mUpgradeModule = upgradeModule
        this.activity = activity
        this.dialogWidthDp = dialogWidthDp
        this.showDialogDirectly = showDialogDirectly
    }

    override fun onCheckUpgradeResult(
        upgradeResultInfo: UpgradeResultInfo?,
        throwable: Throwable?
    ) {
        // throwable is never read, so a failed check that yields null info ends without any
        // message.
        if (upgradeResultInfo == null) {
            return
        }
        if (!upgradeResultInfo.mCanUpgrade) {
            if (activity is AboutActivity) {
                val toast = Toast.makeText(
                    activity,
                    activity.getString(R.string.noMoreUpgrade), Toast.LENGTH_SHORT
                )
                toast.toastTip()
            }
            return
        }
        // Downloads are not limited to Wi-Fi and the startup-time requirement is zero; the dialog
        // can be dismissed only when the upgrade is not forced.
        mUpgradeConfig = UpgradeConfig.defaultConfig().setDialogWidthInDP(dialogWidthDp)
            .setIsUpgradeOnlyInWifi(false)
            .setUpgradeNeedStartupTime(0)
            .setDialogCancelable(!upgradeResultInfo.mForceUpgrade)
            .build()
        // True calls showUpgradeDialog; false calls checkAndShowUpgradeDialog with the same
        // arguments.
        if (showDialogDirectly) {
            mUpgradeModule.showUpgradeDialog(
                upgradeResultInfo, mUpgradeConfig,
                processListener, viewProvider, activity
            )
        } else {
            mUpgradeModule.checkAndShowUpgradeDialog(
                upgradeResultInfo, mUpgradeConfig,
                processListener, viewProvider, activity
            )
        }
    }
}
