/*
 * Downloads the URL into a file by running ImagePipeline2.downloadToFile on the IO dispatcher,
 * then reports the outcome on the main thread through exactly one of the two callbacks.
 */
package app.media

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun downloadFromCdnCoroutine(
    cdnUrl: String,
    context: Context,
    downloadFile: File?,
    failure: (Throwable) -> Unit,
    success: (File) -> Unit
) = withContext(Dispatchers.IO) {
    try {
        val result = ImagePipeline2.downloadToFile(cdnUrl, context, downloadFile)
        // A null result is reported as a failure with a NullPointerException, just like an
        // exception thrown during the download.
        if (result == null)
            withContext(Dispatchers.Main) { failure(NullPointerException("DownloadFile is Null")) }
        else
            withContext(Dispatchers.Main) { success(result) }
    } catch (throwable: Throwable) {
        withContext(Dispatchers.Main) { failure(throwable) }
    }
}
