/*
 * Reads the EXIF orientation of the image behind a content URI and converts it to a clockwise
 * rotation in degrees.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.os.Build
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser
import java.io.IOException

@Throws(IOException::class)
suspend fun readImageOrientation(context: Context, uri: Uri): Int {
    var rotate = 0

    // If the resolver returns no stream, the rotation stays 0.
    context.contentResolver.openInputStream(uri).use { inputStream ->
        if (inputStream != null) {
            // The pool holds up to 10 * 1024 * 1024 = 10,485,760 bytes of reusable buffers for the
            // header parser.
            val byteArrayPool = LruArrayPool(10 * 1024 * 1024)
            // From API 27 (O_MR1) onward, the ExifInterface-based parser is used.
            val orientation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
                ExifInterfaceImageHeaderParser().getOrientation(inputStream, byteArrayPool)
            else
                DefaultImageHeaderParser().getOrientation(inputStream, byteArrayPool)

            // EXIF 6 maps to 90 and 8 to 270. Mirrored orientations and unknown results fall to 0,
            // so callers never get a flip.
            rotate = when (orientation) {
                0 -> 0
                6 -> 90
                8 -> 270
                3 -> 180
                else -> 0
            }
        }
    }
    return rotate
}
