/*
 * A drawer layout that stops its parent from intercepting touches while its start drawer is open.
 * It also offers shortcuts that open or close only that start drawer.
 */
package com.zensarel.hlg.ui.components.garnebex

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

class GarneBexDrawerLayout : DrawerLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    )

    /**
     * Runs on every event before super dispatches it, so an ancestor cannot claim a drag meant for
     * the open drawer.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (h()) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    // Whether the start drawer is open.
    private fun h(): Boolean = isDrawerOpen(GravityCompat.START)

    // Opens the start drawer (the channel list).
    fun refresh() = openDrawer(GravityCompat.START)

    fun closeDrawer() = closeDrawer(GravityCompat.START)
}
