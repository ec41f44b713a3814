/*
 * Handles the result of a permission request made before sharing a screenshot. When every result
 * is granted, it shows the loading dialog. On an IO coroutine it loads the dialog's image URI,
 * scales it and writes it to the share cache. Back on the main thread it passes the file to the
 * dialog with a channel code chosen from the share model's tag. A failure in that pipeline is
 * reported, shown as a toast and ends the loading dialog; a denial is reported to the dialog and
 * shown as a toast.
 */
package app.share

import android.content.pm.PackageManager
import android.widget.Toast
import app.media.ImagePipeline2
import crash.report.ExceptionReporter
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.components.share.ShareScreenshotDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Implementing the function type lets an instance be passed directly where a permission-result
 * lambda is expected, and invoke only forwards.
 */
class SharePermissionCallback(
    val dialog: ShareScreenshotDialog,
    val shareModel: ShareModel,
    val loadingDialog: HlgLoadingDialog
) : (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit {

    override fun invoke(
        permissions: Array<String>,
        grantResults: IntArray,
        allGranted: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        onPermissionResult(permissions, grantResults, allGranted, isShowDialog)
    }

    fun onPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray,
        allGranted: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        // The result counts as granted only if every entry is PERMISSION_GRANTED. An empty array
        // also counts as granted, since 0 equals 0.
        if ((grantResults.count { it == PackageManager.PERMISSION_GRANTED } == grantResults.size)) {
            // 权限已同意
            if (allGranted) {
                // allGranted only decides whether the authorization is reported, and the share
                // goes on either way.
                dialog.reportAlbumAuthorize(true)
            }
            // 分享流程
            loadingDialog.show()
            // A new IO scope keeps decoding and file writing off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val pipeline = ImagePipeline2.newPipeline()
                    // The context is set before loading, and the steps run in order: load, scale,
                    // then save.
                    pipeline.setContext(dialog.activity)
                    pipeline.loadBitmapFromUri(dialog.uri)
                    pipeline.scaleToMaxSize()
                    // A random UUID name gives each share its own file in the share cache
                    // directory.
                    val image = pipeline.saveBitmapToFile(
                        UUID.randomUUID().toString(),
                        ImagePipeline2.getShareCacheDir(dialog.activity)
                    )
                    // The dialog calls touch the UI, so they switch back to the main thread.
                    withContext(Dispatchers.Main) {
                        // The tags map to channels as wechat 4, qq 1, weibo 3 and comment 5. Any
                        // other tag starts no share and leaves the loading dialog shown.
                        when (shareModel.tag) {
                            "wechat" -> dialog.shareToChannel(
                                image,
                                4,
                                loadingDialog
                            )
                            "qq" -> dialog.shareToChannel(
                                image,
                                1,
                                loadingDialog
                            )
                            "weibo" -> dialog.shareToChannel(
                                image,
                                3,
                                loadingDialog
                            )
                            "comment" -> dialog.shareToChannel(
                                image,
                                5,
                                loadingDialog
                            )
                        }
                    }
                } catch (e: Exception) {
                    // A fixed message is reported, with the caught exception attached as its cause.
                    ExceptionReporter.report(RuntimeException("share exception", e))
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            dialog.context,
                            dialog.context.getString(R.string.share_failed),
                            Toast.LENGTH_SHORT
                        ).apply { show() }
                        // The loading dialog is dismissed here because no share was started to end
                        // the loading state.
                        loadingDialog.dismiss()
                    }
                }
            }
        } else {
            // 权限被拒绝
            dialog.reportAlbumAuthorize(false)
            Toast.makeText(
                dialog.context,
                dialog.context.getString(R.string.need_permission),
                Toast.LENGTH_SHORT
            ).apply { show() }
            loadingDialog.dismiss()
        }
    }
}
