/*
 * A bottom-bar tab for the follow feed that uses the shared fade-and-bold selection styling,
 * listens to app state while attached, and can show an unread dot. It subscribes one
 * BlockSubscriber, built around a FollowTabStateListener for this tab, when attached. It removes
 * that same subscriber when detached, so the subscription lasts only between those two calls.
 */
package com.zensarel.hlg.ui.components.navigation.bottom.guide

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import app.base.event.EventBus
import app.media.store.state.AppStateSnapshot
import app.navigation.bottom.listeners.TabItem
import app.navigation.bottom.guide.FollowTabStateListener
import org.rekotlin.BlockSubscriber

class FollowTab @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), TabItem {

    private val unreadState: BlockSubscriber<AppStateSnapshot> = BlockSubscriber(FollowTabStateListener(this))

    private var selected = false

    init {
        inflate(context, R.layout.view_guide_follow, this)
        setCurrentState(0f)
    }

    override fun activate() {
        selected = true
    }

    override fun deactivate() {
        selected = false
    }

    /**
     * Same mapping as the other tabs: state 0 gives alpha 0.5, state 1 gives alpha 1 and bold
     * text.
     */
    override fun setCurrentState(state: Float) {
        findViewById<AppCompatTextView>(R.id.followIcon).alpha = state * 0.5f + 0.5f
        if (state == 1f) {
            findViewById<AppCompatTextView>(R.id.followIcon).setTypeface(null, Typeface.BOLD)
        } else {
            findViewById<AppCompatTextView>(R.id.followIcon).setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun getTabKey(): String {
        return "/app/main/content/feed/follow"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The selector passes on only state.snapshot, not the whole state.
        EventBus.get().subscribe(unreadState) { it.select { state -> state.snapshot } }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.get().unsubscribe(unreadState)
    }

    /**
     * Both this method and hideBadgeAndDot hide the badge text, so neither of them shows the badge
     * and the dot together.
     */
    fun showDot() {
        findViewById<AppCompatTextView>(R.id.badgeView).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.followDot).visibility = View.VISIBLE
    }

    fun hideBadgeAndDot() {
        findViewById<AppCompatTextView>(R.id.badgeView).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.followDot).visibility = View.GONE
    }
}
