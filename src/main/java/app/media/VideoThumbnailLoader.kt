package app.media

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.util.FileNameUtil
import java.io.File
import java.io.FileOutputStream

/**
 * Takes the first frame of a video (scheme: a content or file uri, or a plain path) and stores it
 * as a JPEG in the video cover directory. load() returns that file, or null when the video can't
 * be read.
 */
class VideoThumbnailLoader(private val scheme: String, private val context: Context) {
    fun load(): File? {
        val retriever = MediaMetadataRetriever()
        return try {
            val uri = Uri.parse(scheme)
            if (uri.scheme == "content" || uri.scheme == "file") {
                retriever.setDataSource(context, uri)
            } else {
                retriever.setDataSource(scheme)
            }
            val frame = retriever.frameAtTime ?: return null
            val file = File(ImagePipeline.getVideoCoverDir(context), FileNameUtil.generateFileName("COVER_") + ".jpg")
            FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }
}

/** Loads the thumbnail of the video at [scheme] (a file path); null when it cannot be read as a video. */
class VideoThumbnailLoader(private val scheme: String, private val context: Context) {
    suspend fun load(): File? {
        val file = Ref.ObjectRef<File>()
        getLocalVideoThumbnail(scheme, file, context)
        return file.element
    }
}
