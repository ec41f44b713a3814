package app.download

import android.app.Activity
import com.bumptech.glide.Glide
import java.io.File

object MediaDownloader {
    /**
     * Fetches [url] into Glide's disk cache and returns the cached file, or null when it fails.
     * Blocks: call it off the main thread.
     */
    fun download(activity: Activity, url: String?): File? = try {
        Glide.with(activity.applicationContext).downloadOnly().load(url).submit().get()
    } catch (e: Exception) {
        null
    }
}
