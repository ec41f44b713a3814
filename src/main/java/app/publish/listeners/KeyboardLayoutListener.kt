/*
 * Sets up the activity's two lists once, on the first global layout pass. It then removes itself
 * from publishContainer's view tree observer, so later layouts don't repeat the setup.
 */
package app.publish.listeners

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.PublishActivity

class KeyboardLayoutListener(private val activity: PublishActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.setupMainImageList()
        activity.setupThumbnailList()
        activity.findViewById<FrameLayout>(R.id.publishContainer).viewTreeObserver.removeOnGlobalLayoutListener(
            this
        )
    }
}
