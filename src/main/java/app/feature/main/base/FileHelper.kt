package app.feature.main.base

import android.content.Context
import app.media.ImagePipeline
import java.io.File

/** Files of the publish flow. */
object FileHelper {
    /** A new file path for a video's cover image, in the video cover folder. */
    fun newImagePath(context: Context): String =
        File(ImagePipeline.getVideoCoverDir(context), "cover_${System.currentTimeMillis()}.jpg").absolutePath
}
