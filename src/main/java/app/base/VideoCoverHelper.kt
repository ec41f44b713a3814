package app.base

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File

/** Takes a video's first frame as its cover, saved as a JPEG in the cache. */
object VideoCoverHelper {
    fun extractCover(context: Context, videoPath: String): File? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            val frame = retriever.getFrameAtTime(0) ?: return null
            File(context.cacheDir, "cover_${File(videoPath).nameWithoutExtension}.jpg").also { file ->
                file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
