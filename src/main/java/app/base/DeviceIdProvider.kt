package app.base

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * A local file path for a picked or cropped image: a file URI's own path, else the content copied
 * into the cache.
 */
object DeviceIdProvider {
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        val out = File(context.cacheDir, "picked_" + System.currentTimeMillis())
        return runCatching {
            context.contentResolver.openInputStream(uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
            out.path
        }.getOrNull()
    }
}
