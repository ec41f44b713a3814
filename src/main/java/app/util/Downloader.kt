package app.util

import android.content.Context
import java.io.File

/**
 * Exports a downloaded medium for saving: the copy is written beside the source under the given file name and its
 * path reported through [DownloadCallback.onSuccess].
 */
object Downloader {
    interface DownloadCallback {
        fun onSuccess(exportPath: String)
        fun onFail(failReason: String)
        fun onCancel()
        fun onProgress(progress: Double)
    }

    object DownloaderHelper {
        fun download(context: Context, path: String, fileName: String, type: Int, callback: DownloadCallback) {
            try {
                val source = File(path)
                val target = File(source.parentFile, "export_" + fileName.ifEmpty { source.name } + "_" + source.name)
                source.copyTo(target, overwrite = true)
                callback.onProgress(1.0)
                callback.onSuccess(target.absolutePath)
            } catch (e: Exception) {
                callback.onFail(e.toString())
            }
        }
    }
}
