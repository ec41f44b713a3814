/*
 * One-shot layout listener: on the view's next global layout it unregisters itself, then scrolls
 * to the layout manager's position.
 */
package app.sticky.scroll

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager

class ScrollToPositionOnLayout(
    val layoutManager: StickyHeaderLinearLayoutManager,
    val view: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first keeps it one-shot even if the scroll triggers another
        // layout. Below API 16, only the deprecated method name exists.
        if (Build.VERSION.SDK_INT < 16) {
            @Suppress("DEPRECATION")
            view.viewTreeObserver.removeGlobalOnLayoutListener(this)
        } else {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        val h = layoutManager.h
        if (h != -1) {
            layoutManager.scrollToPositionWithOffset(h, layoutManager.i_4)
            layoutManager.a(-1, Int.MIN_VALUE)
        }
    }
}
