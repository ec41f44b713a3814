/*
 * Copies a file into the output stream the content resolver opens for a Uri; when no stream can be
 * opened, nothing is copied and the result is null.
 */
package app.media

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

suspend fun CoroutineScope.CopyFileToStreamCoroutine(
    context: Context,
    uri: Uri,
    videoFile: File
) = context.contentResolver.openOutputStream(uri)?.use { out ->
    BufferedInputStream(FileInputStream(videoFile)).use { inputStream ->
    val buffer = ByteArray(1024)
    var length: Int
    // read gives -1 at end of file; only the bytes actually read are written.
    while (inputStream.read(buffer).also { length = it } != -1) {
        out.write(buffer, 0, length)
    }
    }
}
