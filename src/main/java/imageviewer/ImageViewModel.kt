/*
 * Downloads a feed image and saves it to the gallery while a loading dialog is shown.
 * downloadImage asks DownloadRepository for a URL and ImagePipeline2 fetches the file, then
 * downloadWithType routes it. Type 0 goes through PublishViewModel.export with a DownloadCallback,
 * and other types are saved directly. The one dialog is passed down the whole chain, and whichever
 * step ends it dismisses it.
 */
package imageviewer

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.base.ImagePipeline2
import app.event.EventTracker
import app.api.requestApi
import app.client.core.data.DownloadRepository
import app.client.core.publish.PublishViewModel
import app.utils.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ImageViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The dialog is shown before the request. Each failure branch (request error, null data, fetch
     * error) dismisses it and shows the same download-failed toast.
     */
    fun downloadImage(fragmentManager: FragmentManager, context: Context, feedId: String, downloadId: String, authorId: String?, logParams: Bundle?) {
        val loading = HlgLoadingDialog(context)
        loading.show()
        requestApi(block = {
            DownloadRepository.getInstance().getDownloadUrl(feedId, downloadId, 1)
        }, success = {
            if (it.data == null) {
                loading.dismiss()
                ToastUtils.show(Toast.makeText(
                    context, R.string.hlg_s_download_failed, Toast.LENGTH_SHORT))
            }
            it.data?.let { data ->
                ImagePipeline2.downloadImage(data.url, getApplication(), { file -> downloadWithType(context, file.absolutePath, authorId, data.extension, data.type, loading, fragmentManager, logParams) }, {
                    loading.dismiss()
                    ToastUtils.show(Toast.makeText(
                        context, R.string.hlg_s_download_failed, Toast.LENGTH_SHORT))
                })
            }
        }, failure = {
            loading.dismiss()
            ToastUtils.show(Toast.makeText(context,
                    R.string.hlg_s_download_failed,
                    Toast.LENGTH_SHORT))
        })
    }

    // Type 0 goes through the export flow first; any other type is saved directly.
    fun downloadWithType(context: Context, filePath: String, authorId: String?, extension: String?, type: Int, loading: HlgLoadingDialog, fragmentManager: FragmentManager, logParams: Bundle?) {
        if (type == 0) {
            requestDownload(context, filePath, authorId, extension, loading, fragmentManager, logParams)
        } else {
            saveImageToGallery(context, filePath, loading, fragmentManager, logParams)
        }
    }

    fun requestDownload(context: Context, filePath: String, authorId: String?, extension: String?, loading: HlgLoadingDialog, fragmentManager: FragmentManager, logParams: Bundle?) {
        // Exports under the extension-corrected path. A null author id becomes an empty string.
        PublishViewModel.export(context, ensureFileExtension(filePath, extension), authorId
                ?: "", 1, DownloadCallback(this, filePath, context, loading,
                fragmentManager, logParams))
    }

    /**
     * Returns filePath unchanged when the extension is null, empty or already present. Otherwise
     * it renames the file with a dot and the extension appended: for example, /cache/abc with jpg
     * becomes /cache/abc.jpg, and that path is returned.
     */
    fun ensureFileExtension(filePath: String, extension: String?): String {
        if (extension.isNullOrEmpty() || filePath.endsWith(".$extension")) return filePath
        val file = File(filePath)
        val target = File(filePath + ".$extension")
        file.renameTo(target)
        return target.absolutePath
    }

    fun saveImageToGallery(context: Context, filePath: String, loading: HlgLoadingDialog, fragmentManager: FragmentManager, logParams: Bundle?) {
        // Decodes on the IO dispatcher so file reading stays off the main thread, then switches to
        // Main for the permission-gated save, which needs the fragment manager.
        viewModelScope.launch {
            val bitmap =
                withContext(Dispatchers.IO) {
                    BitmapFactory.decodeFile(filePath)
                }
            withContext(Dispatchers.Main) {
                // The dialog is dismissed, and the success toast and SAVE_ALBUM event fire, only
                // from this callback.
                ImagePipeline2.saveBitmapWithPermission(bitmap, fragmentManager, getApplication()) {
                    loading.dismiss()
                    ToastUtils.show(Toast.makeText(
                        context, R.string.save_to_album_success, Toast.LENGTH_SHORT)
                    )
                    EventTracker.trackEvent("SAVE_ALBUM", "2449431", logParams)
                }
            }
        }
    }

    fun deleteFile(filePath: String) {
        val file = File(filePath)
        // Missing files are skipped, so repeat calls do nothing.
        if (file.exists()) {
            file.delete()
        }
    }

}
