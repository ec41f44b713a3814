/*
 * Starts an upgrade check from an activity. On the IO dispatcher it converts the screen width to
 * dp and makes sure an updateFolder exists under the chosen files dir. It then switches to the
 * main thread. There it sets up the download manager once per process, points package downloads at
 * that folder, configures the UpgradeResultHandler and asks the upgrade module for the check
 * result, which is delivered to that same handler.
 */
package e.F.a.b.upgrade

import androidx.fragment.app.FragmentActivity
import app.media.DisplayUtils
import com.pelnovik.video.R
import com.velbeno.download.DefaultDownloadNotificationPerformer
import com.velbeno.download.DownloadManager
import com.velbeno.upgrade.UpgradeManager
import com.velbeno.upgrade.impl.UpgradePackageHelper
import common.util.display.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class UpgradeProcessor(val showDialog: Boolean) {

    companion object {
        /**
         * Shared by all instances so that DownloadManager.init runs at most once per process; the
         * flag is set before init, so an init that throws is not retried.
         */
        var initialized = AtomicBoolean(false)
    }

    val upgradeModule = UpgradeManager.getInstance().upgradeModule
    val resultHandler = UpgradeResultHandler()
    fun startUpgradeProcess(activity: FragmentActivity) {
        GlobalScope.launch(Dispatchers.IO) {
            val updateFileBasePath: File? = activity.getExternalFilesDir(null) ?: activity.filesDir
            // Later truncated to Int and used as the dialog width in dp.
            val width: Float = DensityUtils.pxToDp(
                activity,
                DisplayUtils.getScreenWidth(activity)
            )
            // With no external files dir the folder is placed under the internal files dir.
            val file = File(updateFileBasePath, "/updateFolder")
            if (!file.exists()) {
                file.mkdir()
            }
            withContext(Dispatchers.Main) {
                try {
                    if (!initialized.get()) {
                        initialized.set(true)
                        DownloadManager.init(
                            activity,
                            file,
                            DefaultDownloadNotificationPerformer(R.mipmap.arg)
                        )
                    }
                } catch (e: Exception) {
                    // A failed download manager setup does not stop the upgrade check
                }

                UpgradePackageHelper.setPackageDownloadDirector(file.absolutePath)
                // The handler must be configured before the check is requested, because its
                // lateinit fields are read when the result arrives.
                resultHandler.configure(
                    upgradeModule,
                    activity,
                    width.toInt(),
                    showDialog
                )
                upgradeModule.getCheckUpgradeResult(resultHandler)
            }
        }
    }
}
