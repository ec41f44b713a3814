/*
 * Handles the outcome of a permission request for sharing a screenshot. When every permission is
 * granted, it shows a loading dialog and loads the dialog's image URI on an IO coroutine. It then
 * scales the image and writes it under a random name to the share cache directory. Back on Main,
 * it sends the file to the channel picked by the share model's tag. A denial, or any exception
 * during that work, ends with a toast and a dismissed loading dialog.
 */
package app.share.platform

import android.content.pm.PackageManager
import android.widget.Toast
import app.media.ImagePipeline2
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import crash.report.ExceptionReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Implements the four-argument function type, so an instance can be passed wherever a permission
 * callback lambda is expected.
 */
class PermissionResultHandler(
    private val owner: ShareItemLoadAction,
    private val loadingDialog: HlgLoadingDialog
) : (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit
{
    override operator fun invoke(
        permissions: Array<String>,
        grantResults: IntArray,
        noAskAgain: Boolean,
        isShowDialog: ArrayList<Boolean>
    ) {
        onPermissionResult(permissions, grantResults, noAskAgain, isShowDialog)
    }

    fun onPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray,
        noAskAgain: Boolean,
        isShowDialog: ArrayList<Boolean>
    )
    {
        // An empty result array counts as denied, because the request was interrupted.
        val allGranted = grantResults.isNotEmpty() && grantResults.all {
            it == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            // Authorization is reported as true only when the noAskAgain flag is set, while the
            // denial branch reports false regardless of that flag.
            if (noAskAgain) {
                owner.builder.dialog.reportAlbumAuthorize(true)
            }
            loadingDialog.show()
            // A fresh scope on IO keeps the bitmap decode and the file write off the main thread.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                try {
                    val dialog = owner.builder.dialog
                    val file = with(ImagePipeline2.newPipeline()) {
                        setContext(dialog.activity)
                        loadBitmapFromUri(dialog.uri)
                        scaleToMaxSize()
                        // A random UUID as the name gives each share its own file in the cache
                        // directory.
                        val fileName = UUID.randomUUID().toString()
                        return@with saveBitmapToFile(fileName, ImagePipeline2.getShareCacheDir(dialog.activity))
                    }
                    withContext(Dispatchers.Main) {
                        // Tags map to channel ids: wechat 4, qq 1, weibo 3 and comment 5. An
                        // unlisted tag matches no branch, so nothing is shared. The loading dialog
                        // is handed to shareToChannel.
                        when (owner.shareModel.tag) {
                            "wechat" -> dialog.shareToChannel(file, 4, loadingDialog)
                            "qq" -> dialog.shareToChannel(file, 1, loadingDialog)
                            "weibo" -> dialog.shareToChannel(file, 3, loadingDialog)
                            "comment" -> dialog.shareToChannel(file, 5, loadingDialog)
                        }
                    }
                } catch (e: Exception) {
                    // Reports a fixed message with the caught exception as its cause, then shows
                    // the failure toast and hides the loading dialog on Main.
                    ExceptionReporter.report(RuntimeException("share exception", e))
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            owner.builder.dialog.context, owner.builder.dialog.context.getString(R.string.share_failed), Toast.LENGTH_SHORT
                        ).show()
                        loadingDialog.dismiss()
                    }
                }
            }
        } else {
            owner.builder.dialog.reportAlbumAuthorize(false)
            Toast.makeText(
                owner.builder.dialog.context,
                owner.builder.dialog.context.getString(R.string.need_permission),
                Toast.LENGTH_SHORT
            ).show()
            loadingDialog.dismiss()
        }
    }
}
