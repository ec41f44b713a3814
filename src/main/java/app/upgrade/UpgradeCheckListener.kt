/*
 * Receives the upgrade module's check result and decides what the user sees. setup must run before
 * the module delivers a result, because the callback reads the lateinit module and activity
 * fields. When an upgrade is available, it builds a config and passes the info, the config, one
 * shared UpgradeProcessAdapter and one shared UpgradeViewHolder to the module to show the dialog.
 */
package app.upgrade

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.pelnovik.video.R
import com.zensarel.hlg.ui.setting.AboutActivity
import com.velbeno.upgrade.CheckUpgradeResultListener
import com.velbeno.upgrade.UpgradeConfig
import com.velbeno.upgrade.UpgradeModule
import com.velbeno.upgrade.model.UpgradeResultInfo

class UpgradeCheckListener : CheckUpgradeResultListener {

    lateinit var mUpgradeModule: UpgradeModule
    private val viewProvider = UpgradeViewHolder()
    private var processListener = UpgradeProcessAdapter()
    lateinit var activity: FragmentActivity
    var dialogWidthDp: Int = 0
    lateinit var mUpgradeConfig: UpgradeConfig
    var showDialog = false

    fun setup(
        upgradeModule: UpgradeModule,
        activity: FragmentActivity,
        dialogWidthDp: Int,
        showDialog: Boolean
    ) {
        this.mUpgradeModule = upgradeModule
        this.activity = activity
        this.dialogWidthDp = dialogWidthDp
        this.showDialog = showDialog
    }

    override fun onCheckUpgradeResult(info: UpgradeResultInfo?, error: Throwable?) {
        // A null info produces no UI at all, and error is not read.
        info?.let { upgradeInfo ->
            if (upgradeInfo.mCanUpgrade) {
                // Rebuilt on each available result, so the stored config matches the latest info;
                // a forced upgrade makes the dialog non-cancelable.
                mUpgradeConfig = UpgradeConfig
                    .defaultConfig()
                    .setDialogWidthInDP(dialogWidthDp)
                    .setIsUpgradeOnlyInWifi(false)
                    .setUpgradeNeedStartupTime(0)
                    .setDialogCancelable(!upgradeInfo.mForceUpgrade)
                    .build()

                // showDialog chooses between the module's direct show call and its check-then-show
                // call.
                if (showDialog) {
                    mUpgradeModule.showUpgradeDialog(
                        upgradeInfo,
                        mUpgradeConfig,
                        processListener,
                        viewProvider,
                        activity
                    )
                } else {
                    mUpgradeModule.checkAndShowUpgradeDialog(
                        upgradeInfo,
                        mUpgradeConfig,
                        processListener,
                        viewProvider,
                        activity
                    )
                }
            } else {
                // Outside AboutActivity, a result with no upgrade shows nothing.
                if (activity is AboutActivity) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.latest_version),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
