/*
 * Handles the result of the export that ImageViewModel.requestDownload starts. On success, the
 * downloaded file gives way to the exported copy, which goes on to the gallery save. On failure or
 * cancel, the loading dialog that flow opened is closed.
 */
package imageviewer

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.client.core.publish.PublishViewModel
import app.utils.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

class DownloadCallback(
    private val viewModel: ImageViewModel,
    private val filePath: String,
    private val context: Context,
    private val dialog: HlgLoadingDialog,
    private val fragmentManager: FragmentManager,
    private val logParams: Bundle?,
) : PublishViewModel.Callback {
    override fun onSuccess(exportPath: String) {
        // Deletes the file given at construction, not exportPath, so only the exported copy is
        // left to save.
        viewModel.deleteFile(filePath)
        viewModel.saveImageToGallery(context, exportPath, dialog, fragmentManager, logParams)
    }

    override fun onFailure(failReason: String) {
        dialog.dismiss()
        ToastUtils.show(Toast.makeText(
            context,
            R.string.hlg_s_download_failed,
            Toast.LENGTH_SHORT))
    }

    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onProgress(progress: Double) {
    }
}
