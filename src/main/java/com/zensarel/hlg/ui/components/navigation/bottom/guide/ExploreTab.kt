/*
 * A bottom-bar tab whose route key depends on whether the app runs in lite mode, and whose icon
 * text fades and turns bold with the selection state.
 */
package com.zensarel.hlg.ui.components.navigation.bottom.guide

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import app.media.AppConfig
import app.navigation.bottom.listeners.TabItem

class ExploreTab @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), TabItem {
    private var selected = false

    init {
        inflate(context, R.layout.view_guide_explore, this)
        setCurrentState(0f)
    }

    override fun getTabKey(): String {
        // Lite mode is checked on every call, so the key follows the current setting and not the
        // one at construction.
        return if (AppConfig.AppEnv.isLiteMode()) "/app/main/content/lite_explore" else "/app/main/content/explore"
    }

    override fun activate() {
        selected = true
    }

    override fun deactivate() {
        selected = false
    }

    /**
     * Alpha maps state 0..1 onto 0.5..1 (0 gives 0.5, 0.5 gives 0.75, 1 gives 1). Bold applies
     * only at exactly 1f, so any in-between state stays normal.
     */
    override fun setCurrentState(state: Float) {
        findViewById<AppCompatTextView>(R.id.exploreIcon).alpha = state * 0.5f + 0.5f
        if (state == 1f) {
            findViewById<AppCompatTextView>(R.id.exploreIcon).setTypeface(null, Typeface.BOLD)
        } else {
            findViewById<AppCompatTextView>(R.id.exploreIcon).setTypeface(null, Typeface.NORMAL)
        }
    }
}
