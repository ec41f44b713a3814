/*
 * Epoxy model for the detail bottom bar. bind stores the holder's DetailBottomView in buttons,
 * binds the feed and wires the comment, share and favorite callbacks, while onVisibilityChanged
 * later shows or hides that same view. The callback fields and flags must be set before bind. bind
 * must also run before any visibility callback, because buttons is lateinit.
 */
package app.detail.image

import android.view.View
import app.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.CommentImageButton
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class BottomBarItem: EpoxyModelWithHolder<BottomBarItem.BottomBarHolder>() {
    lateinit var buttons: DetailBottomView
    var showComment = false
    var showWechat = false
    var onShare: () -> Unit = {}
    var feed: Feed? = null
    var onFavorite: (() -> Unit)? = null
    var onComment: (() -> Unit)? = null
    var visibilityListener: ((Boolean) -> Unit)? = null

    // Shows the buttons from a value of 100 on, hides them below and reports the state
    override fun onVisibilityChanged(
        distance: Float, velocity: Float, currentItem: Int, adapterCount: Int,
        holder: BottomBarHolder
    ) {
        // For example, 99.5 hides the bar with INVISIBLE, which keeps its layout space, and
        // reports false.
        if (distance >= 100) {
            buttons.visibility = View.VISIBLE
            visibilityListener?.invoke(true)
        } else {
            buttons.visibility = View.INVISIBLE
            visibilityListener?.invoke(false)
        }
    }

    override fun bind(holder: BottomBarHolder) {
        buttons = holder.buttons
        buttons.bindFeed(feed, shareCallback = onFavorite)
        buttons.findViewById<CommentImageButton>(R.id.commentLayout).setClick(ClickCallbackInvoker(this))
        buttons.clickCallback = onShare
        // With showWechat, the feed's share count is set only if feed is non-null; resetShare is
        // called only when showWechat is false.
        if (showWechat){
            feed?.let {
                buttons.setShareInfo(it.feedShareModel.shareCount, "wechat")
            }
        } else {
            buttons.resetShare()
        }
        if (showComment) {
            feed?.let { buttons.setLiked(it.itemId) }
        }
    }

    class BottomBarHolder : EpoxyHolder() {
        lateinit var buttons: DetailBottomView
        override fun bindView(itemView: View) {
            buttons = itemView.findViewById(R.id.buttons)
        }
    }
}
