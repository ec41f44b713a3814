/*
 * Writes a bitmap as PNG to cacheDir/name, deleting any previous file first. A null bitmap leaves
 * an empty file.
 */
package app.media

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

fun saveBitmapToFileJob(
    bitmap: Bitmap?,
    cacheDir: File,
    name: String
): File {
    val file = File(cacheDir, name)
    if (file.exists()) {
        file.delete()
    }
    FileOutputStream(file).use {
        bitmap?.compress(Bitmap.CompressFormat.PNG, 80, it)
    }
    return file
}
