/*
 * Starts an upgrade check for an activity. On an IO coroutine it prepares a download folder and
 * computes a dialog width. Then, on the main thread, it initialises DownloadManager with that
 * folder, points UpgradePackageHelper at it, configures the UpgradeCheckListener and asks the
 * module for the check result.
 */
package app.upgrade

import androidx.fragment.app.FragmentActivity
import app.media.DisplayUtils
import app.utils.DensityUtils
import com.pelnovik.video.R
import com.velbeno.download.DefaultDownloadNotificationPerformer
import com.velbeno.download.DownloadManager
import com.velbeno.upgrade.UpgradeManager
import com.velbeno.upgrade.impl.UpgradePackageHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpgradeViewProcessor(private val showDialogDirectly: Boolean) {

    private val upgradeModule = UpgradeManager.getInstance().upgradeModule
    private val upgradeCheckListener = UpgradeCheckListener()

    fun startUpgradeProcess(activity: FragmentActivity) {

        GlobalScope.launch(Dispatchers.IO) {
            val w = activity.getExternalFilesDir(null) ?: activity.filesDir
            // The screen width passed through DensityUtils.pxToDp, then truncated toward zero by
            // toInt.
            val dialogWidth = DensityUtils.pxToDp(activity, DisplayUtils.getScreenWidth(activity)).toInt()
            // The leading slash does not make the path absolute, because File(parent, child)
            // resolves it inside w.
            val upgradePath = "/updateFolder"
            val upgradeFolder = File(w, upgradePath)
            // mkdir creates only the last level. With no external files dir the folder is placed
            // under the internal files dir.
            if (!upgradeFolder.exists()) {
                upgradeFolder.mkdir()
            }
            withContext(Dispatchers.Main) {
                try {
                    DownloadManager.init(
                        activity,
                        upgradeFolder,
                        DefaultDownloadNotificationPerformer(R.mipmap.arg)
                    )
                } catch (ex: Exception) {
                    // A failed DownloadManager init is only printed, and the steps below still
                    // run.
                    ex.printStackTrace()
                }
                UpgradePackageHelper.setPackageDownloadDirector(upgradeFolder.absolutePath)
                // setup must come before getCheckUpgradeResult, because the listener's callback
                // reads the lateinit fields that setup assigns.
                upgradeCheckListener.setup(upgradeModule, activity, dialogWidth, showDialogDirectly)
                upgradeModule.getCheckUpgradeResult(upgradeCheckListener)
            }

        }
    }
}
