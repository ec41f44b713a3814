/*
 * Writes the bitmap into the given file as a PNG and returns whether compression succeeded.
 */
package app.media

import android.graphics.Bitmap
import java.io.File

suspend fun saveBitmapToFile(
    saveImageFile: File,
    bitmap: Bitmap,
) = saveImageFile.outputStream().use { outPut ->
    bitmap.compress(
        Bitmap.CompressFormat.PNG,
        100,
        outPut
    )
}
