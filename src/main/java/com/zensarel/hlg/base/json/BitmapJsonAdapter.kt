/*
 * A Moshi adapter pair that stores a Bitmap as Base64 text of its PNG bytes and reads it back.
 */
package com.zensarel.hlg.base.json

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.io.ByteArrayOutputStream

/** Writes a Bitmap as Base64 PNG text. */
class BitmapJsonAdapter {
    @ToJson
    fun toJson(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    @FromJson
    fun fromJson(text: String): Bitmap? {
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        // This returns null when the bytes are not a decodable image. Text that is not valid
        // Base64 makes Base64.decode throw IllegalArgumentException.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
