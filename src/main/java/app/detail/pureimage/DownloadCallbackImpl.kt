/*
 * Connects the downloader's callbacks to the image view model. Failure and cancel close the
 * loading dialog, and failure also shows an error toast. Progress is ignored, and success passes
 * the exported file on to be saved to the gallery.
 */
package app.detail.pureimage

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

class DownloadCallbackImpl(private val viewModel: ImageViewModel, private val filePath: String, private val context: Context, val loadingDialog: HlgLoadingDialog, private val fragmentManager: FragmentManager, private val logParams: Bundle?) : app.util.Downloader.DownloadCallback {

    override fun onFail(failReason: String) {
        loadingDialog.dismiss()
        Toast.makeText(context, R.string.error_save_image, Toast.LENGTH_SHORT).show()
    }

    override fun onCancel() {
        loadingDialog.dismiss()
    }

    override fun onProgress(progress: Double) {

    }

    override fun onSuccess(exportPath: String) {
        // The input file at filePath is deleted before the exported copy at exportPath is decoded
        // and saved, so only the export is left.
        viewModel.deleteFile(filePath)
        viewModel.saveImageToGallery(context, exportPath, loadingDialog, fragmentManager, logParams)
    }

}
