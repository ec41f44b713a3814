package app.client.core.data

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.base.VideoGallerySaver
import java.io.File

/**
 * Saves an exported video (the published post's watermarked copy) into the gallery with the app's
 * gallery saver. The profile calls it only with write access already granted, so no permission is
 * asked here.
 */
object VideoSaver {
    fun save(file: File, fragmentManager: FragmentManager, context: Context) {
        VideoGallerySaver(file.extension, context, file) { }
            .invoke(emptyArray(), IntArray(0), true, arrayListOf())
    }
}
