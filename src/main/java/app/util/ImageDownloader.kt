package app.util

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

object ImageDownloader {
    /** Blocking (call off the main thread): the image's file in Glide's disk cache, or null on failure. */
    @JvmStatic
    fun download(context: Context, url: String?): File? = try {
        Glide.with(context).downloadOnly().load(url).submit().get()
    } catch (e: Exception) {
        null
    }
}
