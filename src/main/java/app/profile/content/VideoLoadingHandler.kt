/*
 * When an export is running with a non-empty path, saves the exported file to the gallery through
 * ImagePipeline on an IO coroutine.
 */
package app.profile.content

import app.media.ImagePipeline
import app.media.store.state.PublishSlice
import app.main.content.profile.PublishedFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.reporting.util.Logger
import java.io.File

class VideoLoadingHandler(private val fragment: PublishedFragment) : (PublishSlice?) -> Unit {

    override fun invoke(publishSlice: PublishSlice?) {
        // Returns early for a null slice, when not exporting, or when exportPath is empty.
        if (publishSlice == null || !publishSlice.isExporting || publishSlice.exportPath == "") return
        val videoPath = publishSlice.exportPath
        Logger.log("loading view video fragment $videoPath")
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.IO) {
                val file = File(videoPath)
                // Fragment manager and context are read on the IO thread, so the fragment must
                // still be attached then.
                ImagePipeline.saveJpegToGallery(
                    file,
                    fragment.requireActivity().supportFragmentManager,
                    fragment.requireContext(),
                )
            }
        }
    }
}
