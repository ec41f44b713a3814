/*
 * Reports double taps to the guide bar's doubleClick callback with the held view's tab key.
 */
package app.navigation.bottom.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar

/**
 * 标签双击监听器
 */
class TabDoubleTapListener(private val view: View, private val guideBar: BottomGuideBar) : 
    GestureDetector.SimpleOnGestureListener() {
    
    override fun onDoubleTap(e: MotionEvent): Boolean {
        guideBar.doubleClick?.invoke((view as TabItem).getTabKey())
        // The held view must implement TabItem or the cast throws; the return value is the default
        // gesture result.
        return super.onDoubleTap(e)
    }
}
