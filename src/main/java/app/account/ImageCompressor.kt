package app.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks a picture for upload: decoded at a power-of-two scale so its longer side is at most
 * [MAX_SIDE], then written as JPEG into the cache. A file that can't be decoded keeps its path.
 */
object ImageCompressor {
    private const val MAX_SIDE = 2048
    private const val QUALITY = 85

    fun compress(context: Context, path: String): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return path
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return path
        val dir = File(context.cacheDir, "compressed").apply { mkdirs() }
        val out = File(dir, "${File(path).nameWithoutExtension}_${path.hashCode()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return out.absolutePath
    }
}
