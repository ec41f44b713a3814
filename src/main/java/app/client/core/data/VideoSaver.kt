package app.client.core.data

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.base.VideoGallerySaver
import java.io.File

/**
 * Saves an exported video (the published post's watermarked copy) into the gallery with the app's
 * gallery saver; success runs on the main thread once the copy is in the gallery. The profile calls it only with write access already granted, so no permission is
 * asked here.
 */
object VideoSaver {
    fun save(file: File, fragmentManager: FragmentManager, context: Context, success: () -> Unit = {}) {
        VideoGallerySaver(file.extension, context, file) { success() }
            .invoke(emptyArray(), IntArray(0), true, arrayListOf())
    }
}
