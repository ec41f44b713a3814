package app.media

import android.content.Context
import android.media.MediaMetadataRetriever
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The thumbnail is the frame nearest time zero, saved as a uniquely named PNG in the image cache
 * directory.
 */
suspend fun getLocalVideoThumbnail(
    filePath: String,
    file: Ref.ObjectRef<File>,
    context: Context
) {
    val video = filePath
    val media = MediaMetadataRetriever()
    try {
        media.setDataSource(video)
        val bitmap = media.frameAtTime
        val saveFile = ImagePipeline2().apply {
            this.setBitmap(bitmap)
        }.saveBitmapToFile(
            UUID.randomUUID().toString() + ".png",
            ImagePipeline2.getPublishCacheDir(context)
        )
        // Only set once the PNG is saved; if the source is not a readable video, file keeps its
        // prior value.
        file.element = saveFile
    } catch (e: IllegalArgumentException) {
        // The file cannot be read as a video; no thumbnail is produced
    } finally {
        // Runs on success and on failure, so the retriever is always released.
        media.release()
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
