/*
 * A bottom bar that inflates its layout, registers every direct child of the tab container that
 * implements TabItem, and gives each one click, double-tap and touch listeners. selectTab is where
 * tab state changes: the tab whose key matches the route becomes active at full state, all others
 * become inactive, and the route can be reported through tabClick. setupTabs runs from init, so
 * tabList exists as soon as construction ends.
 */
package com.zensarel.hlg.ui.components.navigation.bottom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zensarel.hlg.R
import app.media.AppConfig
import app.navigation.bottom.listeners.TabClickListener
import app.navigation.bottom.listeners.TabDoubleTapListener
import app.navigation.bottom.listeners.TabItem
import app.navigation.bottom.listeners.TabTouchListener
import com.zensarel.hlg.ui.components.navigation.bottom.guide.FollowTab
import com.zensarel.hlg.ui.components.navigation.bottom.guide.MessageTab

class BottomGuideBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These views are looked up on every access and not cached, so they only resolve after init
     * has inflated the layout.
     */
    val followBar: FollowTab
        get() = findViewById(R.id.followTab)
    val messageBar: MessageTab
        get() = findViewById(R.id.messageTab)

    private lateinit var tabList: MutableList<TabItem>
    var tabClick: ((String) -> Unit)? = null
    var doubleClick: ((String) -> Unit)? = null

    init {
        inflate(context, R.layout.view_guide_bottom, this)
        setupTabs()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTabs() {
        // 如果不是LiteMode就不显示关注
        if (!AppConfig.AppEnv.isLiteMode()) {
            followBar.visibility = View.GONE
        }
        tabList = ArrayList()
        // The follow tab is hidden with GONE but is still added to tabList, because visibility
        // does not affect this loop.
        for (i in 0 until findViewById<LinearLayout>(R.id.tabContainer).childCount) {
            val child = findViewById<LinearLayout>(R.id.tabContainer).getChildAt(i)
            if (child is TabItem) {
                // 添加Tab
                tabList.add(child)
                // 点击事件
                child.setOnClickListener(TabClickListener(child, this))
                // 双击事件
                val gesture = GestureDetector(context, TabDoubleTapListener(child, this))
                // 将手势设置
                child.setOnTouchListener(TabTouchListener(gesture))
            }
        }
    }

    /**
     * alpha is expected in 0..1 so that the product stays within 0..255. For example, 0.5 gives
     * 127 after truncation.
     */
    fun setBgAlpha(alpha: Float) {
        setBackgroundColor(ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.black), (alpha * 255).toInt()))
    }

    /**
     * Every tab with a different key is reset to state 0. If no key matches, all tabs end inactive
     * and tabClick is not called. With silent=true the visuals update but tabClick is not called.
     */
    fun selectTab(tabRoute: String, silent: Boolean) {
        for (tabItem in this.tabList) {
            if (tabItem.getTabKey() != tabRoute) {
                tabItem.deactivate()
                tabItem.setCurrentState(0f)
                continue
            }
            tabItem.activate()
            tabItem.setCurrentState(1f)
            if (!silent) {
                this.tabClick?.invoke(tabRoute)
            }
        }
    }
}
