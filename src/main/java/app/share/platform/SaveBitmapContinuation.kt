/*
 * Saves the bitmap to the file getShareFile gives for the feed; any Exception from either call
 * yields false instead of propagating.
 */
package app.share.platform

import android.content.Context
import android.graphics.Bitmap
import app.media.ImagePipeline2
import com.zensarel.hlg.model.main.feed.Feed

suspend fun SharePlatform.saveBitmapContinuation(bitmap: Bitmap, context: Context, feed: Feed): Boolean {
    return try {
        val file = getShareFile(context, feed)
        ImagePipeline2.saveBitmapFile(bitmap, file)
        true
    } catch (e: Exception) {
        false
    }
}
