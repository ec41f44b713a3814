/*
 * On a double tap, calls the bar's doubleClick handler, if one is set, with the tab key of the
 * view. The view must implement BottomGuideItem, or the cast fails.
 */
package app.navigation.bottom

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar

class BottomGuideDoubleTapListener(
    private val view: View,
    private val bar: BottomGuideBar
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent?): Boolean {
        bar.doubleClick?.also { tab ->
            tab((view as BottomGuideItem).getTabKey())
        }
        // The listener returns the default result from the superclass whether or not a handler
        // ran.
        return super.onDoubleTap(e)
    }
}
