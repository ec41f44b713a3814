/*
 * Bottom navigation tab for messages that inflates its own layout and returns a fixed key string.
 * Its icon and label fade with the scale given to setCurrentState, and it can show either a dot or
 * a numeric badge.
 */
package com.zensarel.hlg.ui.components.navigation.bottom.guide

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import app.navigation.bottom.BottomGuideItem

class MessageTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), BottomGuideItem {

    private var selected = false

    init {
        // Inflation has to come first, because setCurrentState looks up messageText and
        // messageIcon among the inflated children.
        inflate(context, R.layout.bottom_guide_tab_message, this)
        setCurrentState(0f)
        clipChildren = false
    }

    override fun getTabKey(): String {
        return "/app/main/content/message"
    }

    override fun select() {
        selected = true
    }

    override fun deselect() {
        selected = false
    }

    fun hideDot() {
        findViewById<ImageView>(R.id.messageDot).visibility = View.GONE
    }

    fun showDot() {
        findViewById<ImageView>(R.id.messageDot).visibility = View.VISIBLE
    }

    /**
     * Alpha runs linearly from 0.3 to 1.0, so 0 gives 0.3, 0.5 gives 0.65 and 1 gives 1.0. The
     * label is bold only at exactly 1f.
     */
    override fun setCurrentState(scale: Float) {
        findViewById<TextView>(R.id.messageText).alpha = 0.3f + scale * 0.7f
        findViewById<ImageView>(R.id.messageIcon).alpha = 0.3f + scale * 0.7f
        if (scale == 1f) {
            findViewById<AppCompatTextView>(R.id.messageText).setTypeface(null, Typeface.BOLD)
        } else {
            findViewById<AppCompatTextView>(R.id.messageText).setTypeface(null, Typeface.NORMAL)
        }
    }

    companion object {
    }

    /**
     * The dot is hidden every time, so a count always replaces it. Counts over 999 read "999+",
     * and 0 hides the badge even though its text is still set to "0".
     */
    fun setBadgeCount(count: Int) {
        hideDot()
        if (count > 999){
            findViewById<TextView>(R.id.badgeView).text = "999+"
        }else{
            findViewById<TextView>(R.id.badgeView).text = count.toString()
        }
        if (count == 0) {
            findViewById<TextView>(R.id.badgeView).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.badgeView).visibility = View.VISIBLE
        }

    }
}
