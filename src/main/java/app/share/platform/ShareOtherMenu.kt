/*
 * Loads the dialog's image URI into a bitmap through ImagePipeline2 on IO, then sets it on the
 * shareImage view on Main.
 */
package app.share.platform

import androidx.appcompat.widget.AppCompatImageView
import app.flutter.channel.ViewIds
import app.media.ImagePipeline2
import com.zensarel.hlg.ui.components.share.ShareScreenshotDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShareScreenshotDialog.shareOtherMenu()
{
    val bitmap = withContext(Dispatchers.IO) {
        with(ImagePipeline2.newPipeline()) {
            setContext(this@shareOtherMenu.activity)
            scaleToMaxSize()
            loadBitmapFromUri(this@shareOtherMenu.uri)
            bitmap
        }
    }

    // Switches to Main because Android views may only be touched on the main thread, whatever
    // context the caller runs in.
    withContext(Dispatchers.Main) {
        findViewById<AppCompatImageView>( ViewIds.shareImage ).setImageBitmap(bitmap)
    }
}
