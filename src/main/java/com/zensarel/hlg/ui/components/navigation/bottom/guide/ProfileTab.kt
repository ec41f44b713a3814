/*
 * Bottom navigation tab for the profile that inflates its own layout, returns a fixed key string,
 * and fades its icon and label with the scale passed to setCurrentState.
 */
package com.zensarel.hlg.ui.components.navigation.bottom.guide

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import app.navigation.bottom.BottomGuideItem

class ProfileTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), BottomGuideItem {

    private var selected = false

    init {
        inflate(context, R.layout.bottom_guide_tab_profile, this)
        clipChildren = false
        // This must run after inflation because it looks up profileText and profileIcon. At 0 the
        // tab starts at 0.3 alpha with a normal-weight label.
        setCurrentState(0f)
    }

    override fun getTabKey(): String {
        return "/app/main/content/profile/me"
    }

    override fun select() {
        selected = true
    }

    override fun deselect() {
        selected = false
    }

    /**
     * Alpha is 0.3 + 0.7 * scale, so 0.5 gives 0.65. Bold is set only when scale equals 1f
     * exactly.
     */
    override fun setCurrentState(scale: Float) {
        findViewById<TextView>(R.id.profileText).alpha = 0.3f + scale * 0.7f
        findViewById<ImageView>(R.id.profileIcon).alpha = 0.3f + scale * 0.7f
        if (scale == 1f) {
            findViewById<AppCompatTextView>(R.id.profileText).setTypeface(null, Typeface.BOLD)
        } else {
            findViewById<AppCompatTextView>(R.id.profileText).setTypeface(null, Typeface.NORMAL)
        }
    }

}
