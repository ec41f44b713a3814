/*
 * A bottom-bar tab for the main feed route, styled by selection state like the other guide tabs.
 */
package com.zensarel.hlg.ui.components.navigation.bottom.guide

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import app.navigation.bottom.listeners.TabItem

class HomeTab @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), TabItem {
    private var selected = false

    init {
        inflate(context, R.layout.view_guide_home, this)
        setCurrentState(0f)
    }

    override fun activate() {
        selected = true
    }

    override fun deactivate() {
        selected = false
    }

    /**
     * Alpha runs from 0.5 at state 0 to 1 at state 1, so 0.25 gives 0.625. Only an exact 1f turns
     * the text bold.
     */
    override fun setCurrentState(state: Float) {
        findViewById<AppCompatTextView>(R.id.homeIcon).alpha = state * 0.5f + 0.5f
        if (state == 1f) {
            findViewById<AppCompatTextView>(R.id.homeIcon).setTypeface(null, Typeface.BOLD)
        } else {
            findViewById<AppCompatTextView>(R.id.homeIcon).setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun getTabKey(): String {
        // selectTab in BottomGuideBar compares this exact string with the route it is given.
        return "/app/main/content/feed"
    }
}
