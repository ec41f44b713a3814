/*
 * Sets a fixed time per pixel for RecyclerView smooth scrolling that scales with screen density.
 */
package app.ui.detail.gestures

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 滚动速度为每像素 3f / densityDpi 毫秒的SmoothScroller
 */
class SlowSmoothScrollerAlt(
    val view: RecyclerView,
    context: Context
) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At 320 dpi this gives 3/320 = 0.009375 ms per pixel, so 1000 px takes about 9.4 ms.
        return 3f / displayMetrics.densityDpi
    }
}
