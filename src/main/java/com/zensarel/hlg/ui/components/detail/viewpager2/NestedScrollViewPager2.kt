package com.zensarel.hlg.ui.components.detail.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Vertical pager of the detail page: a [ViewPager2] (final, so wrapped) whose inner list takes
 * part in nested scrolling unless [setDisableContinueScroll] turns that off.
 */
class NestedScrollViewPager2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val pager = ViewPager2(context).apply { orientation = ViewPager2.ORIENTATION_VERTICAL }
    val mRecyclerView: RecyclerView get() = pager.getChildAt(0) as RecyclerView

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = pager.adapter
        set(value) { pager.adapter = value }
    var currentItem: Int
        get() = pager.currentItem
        set(value) { pager.currentItem = value }
    var offscreenPageLimit: Int
        get() = pager.offscreenPageLimit
        set(value) { pager.offscreenPageLimit = value }
    val scrollState: Int get() = pager.scrollState

    fun setCurrentItem(item: Int, smoothScroll: Boolean) = pager.setCurrentItem(item, smoothScroll)
    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) = pager.registerOnPageChangeCallback(callback)
    fun unregisterOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) = pager.unregisterOnPageChangeCallback(callback)

    /** With neighbours on either side the pages scroll alone, without passing on to the parent. */
    fun setDisableContinueScroll(disable: Boolean) {
        mRecyclerView.isNestedScrollingEnabled = !disable
    }

    /** The bottom navigation height, kept clear below the pages. */
    fun setNavHeightGetter(getter: () -> Int) {
        setPadding(paddingLeft, paddingTop, paddingRight, getter())
    }
}
