/*
 * One-shot layout callback: on the first global layout it sets up the main image and thumbnail
 * lists, then unregisters itself so later layouts skip the setup.
 */
package app.publish.flow

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.PublishActivity

class PublishLayoutListener(private val activity: PublishActivity): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.setupMainImageList()
        activity.setupThumbnailList()
        (activity.findViewById<FrameLayout>(ViewIds.publishContainer)).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
