/*
 * Copies a video file into the given Uri on the IO dispatcher, then reports isRequest to the
 * callback on the main dispatcher. A null Uri skips both steps.
 */
package app.media

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun CoroutineScope.SaveVideoToGalleryCoroutine(
    context: Context,
    videoFile: File,
    resultCallback: (result: Boolean) -> Unit,
    uri: Uri?,
    isRequest: Boolean
) {
    if (uri == null) return
    withContext(Dispatchers.IO) {
        CopyFileToStreamCoroutine(context, uri, videoFile)
    }
    withContext(Dispatchers.Main) {
        SaveResultCoroutine(resultCallback, isRequest)
    }
}
