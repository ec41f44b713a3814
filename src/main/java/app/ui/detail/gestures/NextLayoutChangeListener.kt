/*
 * After the next layout change of v, unregisters itself and moves the nextButton view to the side
 * edge on its side of a midpoint threshold. It then saves the new x and shows the view if
 * nextButtonShown.
 */
package app.ui.detail.gestures

import android.view.View
import android.widget.LinearLayout

import app.base.LocalStore
import app.flutter.channel.ViewIds

/**
 * holder is used only to reach its layout.
 */
class NextLayoutChangeListener(val holder: NextLayoutGlobalLayoutListener) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener first makes this a one-shot reaction to a single layout change.
        v.removeOnLayoutChangeListener(this)
        // The threshold is half of (width - safeStart - safeEnd - buttonWidth). For example, width
        // 1080, safeStart 0, safeEnd 40 and button 200 give 420: x 500 goes to 840, and x 400 goes
        // to 0.
        if ((holder.layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x > (((holder.layout.width - holder.layout.safeStart - holder.layout.safeEnd) - (holder.layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).width) / 2f)) {
            (holder.layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x = (holder.layout.width - holder.layout.safeEnd - (holder.layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).width).toFloat()
        } else {
            (holder.layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x = holder.layout.safeStart.toFloat()
        }
        // Only x is persisted here, and the saved y is left as it was.
        val mmkv = LocalStore.KvStore.mmkv()
        mmkv.putFloat("next_layout_location_x", (holder.layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x)
        // The view is shown only after it has been moved to an edge.
        if (holder.layout.nextButtonShown) {
            (holder.layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).visibility = View.VISIBLE
        }
    }
}
