/*
 * Saves a feed image to the gallery. getDownloadUrl requests download info, downloads the file,
 * then sends it by type either to the exporter or straight to the gallery. One loading dialog is
 * created at the start and passed through every step. The error paths shown here dismiss it, and
 * so does a successful gallery save. When an export succeeds, DownloadCallbackImpl deletes the
 * input file and calls saveImageToGallery with the exported path.
 */
package app.detail.pureimage

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.DownloadApi
import app.api.requestApi
import app.event.EventTracker
import app.media.ImagePipeline2
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageViewModel(application: Application) : AndroidViewModel(application) {
    fun getDownloadUrl(fragmentManager: FragmentManager, context: Context, feedId: String, downloadId: String, authorId: String?, logParams: Bundle?) {
        val loadingDialog = HlgLoadingDialog(context)
        loadingDialog.show()

        // requestApi is called on this view model, and its success and failure lambdas are the
        // only places the dialog is closed before the download starts.
        this@ImageViewModel.requestApi(block = {
            DownloadApi.getApi().getDownloadInfo(feedId, downloadId, 1)
        }, success = { resp ->
            if (resp.body() == null) {
                loadingDialog.dismiss()
                Toast.makeText(context, R.string.error_save_image, Toast.LENGTH_SHORT).show()
            }
            resp.body()?.let {
                // The download uses the application context, and its success callback receives the
                // downloaded File. authorId is passed to saveFile as the file name.
                ImagePipeline2.downloadAsync(it.url, getApplication(), { file ->
                    saveFile(context, file.absolutePath, authorId, it.type, loadingDialog, fragmentManager, logParams)
                }, {
                    loadingDialog.dismiss()
                    Toast.makeText(context, R.string.error_save_image, Toast.LENGTH_SHORT).show()
                })
            }
        }, failure = {
            loadingDialog.dismiss()
            Toast.makeText(context, R.string.error_save_image, Toast.LENGTH_SHORT).show()
        })
    }

    fun saveImageToGallery(context: Context, filePath: String, loadingDialog: HlgLoadingDialog, fragmentManager: FragmentManager, logParams: Bundle?) {
        viewModelScope.launch {
            // Decoding runs on the IO dispatcher. BitmapFactory.decodeFile returns null when the
            // file is missing or cannot be decoded.
            val bitmap = withContext(Dispatchers.IO) {
                BitmapFactory.decodeFile(filePath)
            }
            withContext(Dispatchers.Main) {
                // Dismissing the dialog, the success toast and the SAVE_ALBUM event happen only
                // inside this success callback.
                ImagePipeline2.saveWithPermission(bitmap, fragmentManager, getApplication(), {
                    loadingDialog.dismiss()
                    val toast = Toast.makeText(context, R.string.saved_to_your_album, Toast.LENGTH_SHORT)
                    toast.show()
                    EventTracker.trackEvent("SAVE_ALBUM", "2449431", logParams)
                })
            }
        }
    }

    fun exportFile(context: Context, path: String, fileName: String?, loadingDialog: HlgLoadingDialog, fragmentManager: FragmentManager, logParams: Bundle?) {
        // A null fileName becomes an empty string. The callback deletes path once the export
        // succeeds.
        app.util.Downloader.DownloaderHelper.download(context, path, fileName?:"", 1, DownloadCallbackImpl(this, path, context, loadingDialog, fragmentManager, logParams))
    }

    // Type 0 goes through the exporter first; any other type is saved to the gallery directly
    fun saveFile(context: Context, path: String, fileName: String?, type: Int, loadingDialog: HlgLoadingDialog, fragmentManager: FragmentManager, logParams: Bundle?) {
        if (type == 0) {
            exportFile(context, path, fileName, loadingDialog, fragmentManager, logParams)
        } else {
            saveImageToGallery(context, path, loadingDialog, fragmentManager, logParams)
        }
    }

    /**
     * A missing file is a no-op, and the result of delete is ignored.
     */
    fun deleteFile(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }
}
