/*
 * Startup task for a fragment activity. It initialises the hardware config manager, pushes any
 * Android decode config it reports into EditorSdk2Utils, and installs UploaderKitLogger and
 * ClipLogAdapter as the uploader and clip log sinks. Its companion holds the shared list of
 * publish edit items and manages per-user draft directories under the app cache.
 */
package app.startup

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.task.ContextTask
import com.kwai.video.clipkit.KSClipLog
import com.kwai.video.clipkit.hardware.HardwareConfigManager
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.ksuploaderkit.KSUploaderKitLog
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.base.UserManager
import java.io.File

/**
 * 初始化剪辑 SDK 和日志输出
 */
class EditorSdkInitTask : ContextTask<FragmentActivity> {
    override fun execute(context: FragmentActivity) {
        // Initialisation runs before getAndroidDecodeConfig is read below.
        HardwareConfigManager.getInstance().init()
        ActivityContextChecker.check(context)
        val configJson = HardwareConfigManager.getInstance().getAndroidDecodeConfig()
        if (configJson != null) {
            // With no config, the decoder config is left as it was.
            EditorSdk2Utils.setAndroidDecoderConfig(configJson)
        }
        KSUploaderKitLog.setKSUploaderKitLogger(UploaderKitLogger())
        KSClipLog.setKSClipLogger(ClipLogAdapter(), true, true, true)
    }

    companion object DraftCacheHelper {
        // Items handed from an edit to the publish page; dropped with the craft on reedit
        val publishEditTransData: MutableList<com.zensarel.hlg.model.publish.edit.PublishEditModel> = mutableListOf()

        // 获取草稿箱中指定用户的目录
        fun getDraftDir(context: Context, userId: String = "default"): File {
            // The layout is cacheDir/draft_cache_dir/{userId}. The parent is created first because
            // mkdir creates only one level.
            val dataDir = File(context.cacheDir, "draft_cache_dir")
            // create cache dir
            if (!dataDir.exists()) {
                dataDir.mkdir()
            }
            // create /cache/draft_cache_dir/{uid}
            val userDraftDir = File(dataDir, userId)
            if (!userDraftDir.exists()) {
                userDraftDir.mkdir()
            }

            return userDraftDir
        }

        // 清除草稿箱文件
        fun clearDraftCache() {
            if (UserManager.isLoggedIn()) {
                // A logged-in user clears their own userId folder; otherwise the "default" folder
                // is cleared. deleteRecursively removes the folder itself too, and the next
                // getDraftDir call recreates it.
                getDraftDir(MainAppLike.appContext, UserManager.userId).deleteRecursively()
            } else {
                getDraftDir(MainAppLike.appContext).deleteRecursively()
            }

        }
    }
}
