/*
 * Waits until the next button has a nonzero laid-out size, then sets its width once, registers a
 * layout change listener on the layout and unregisters itself.
 */
package app.ui.detail.gestures

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.NextLayout

class NextLayoutGlobalLayoutListener(
    val layout: NextLayout
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val nextButton = layout.findCachedViewById(ViewIds.nextButton) as LinearLayout
        // A zero width or height means no layout pass yet, so the listener stays registered and
        // tries again on the next global layout.
        if (nextButton.width > 0 && nextButton.height > 0) {
            if (!NextLayout.autoSnapEnabled) {
                nextButton.layoutParams = (nextButton.layoutParams as FrameLayout.LayoutParams).apply {
                    // Shrinks the button by its text's width; for example, a 300 px button with
                    // 200 px text becomes 100 px.
                    width = nextButton.width - (layout.findCachedViewById(ViewIds.nextButtonText) as AppCompatTextView).width
                }
            } else {
                nextButton.layoutParams = (nextButton.layoutParams as FrameLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            layout.addOnLayoutChangeListener(NextLayoutChangeListener(this))
            // Removed from the button's tree observer, so this body runs at most once after sizes
            // become valid.
            nextButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
