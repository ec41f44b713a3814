/*
 * Provides the bottom action bar of a detail screen. At construction it inflates one of two
 * layouts. bindFeed then passes a feed to the like, share and comment buttons. When the collect
 * feature is on, bindFeed inflates the collect button from a ViewStub and moves the comment button
 * above it. The remaining methods are thin wrappers that look up the share or like button by id on
 * each call, so they only work once init has inflated a layout.
 */
package com.zensarel.hlg.ui.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import app.main.core.R
import app.base.FeatureConfig
import app.detail.DetailBottomInflateListener
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.CollectImageButton
import com.zensarel.hlg.ui.components.feed.CommentImageButton
import com.zensarel.hlg.ui.components.feed.LikeImageButton
import com.zensarel.hlg.ui.components.feed.ShareImageButton
import com.velbeno.gifshow.base.dip2px

class DetailBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public flag checked by bindFeed before it inflates the collect stub; this file only reads
     * it, never sets it.
     */
    @JvmField
    var collectInflated = false

    /**
     * The setter passes the lambda to the share button only; the like and comment buttons never
     * receive it.
     */
    var clickCallback: (() -> Unit) = {}
        set(value) {
            field = value
            findViewById<ShareImageButton>(R.id.shareLayout).clickCallback = value
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailBottomView)

        // Reads index 0 of the DetailBottomView styleable, which defaults to true when the
        // attribute is absent. Only the player layout branch attaches an inflate listener to the
        // collect stub, and that listener is handed this view.
        if (typedArray.getBoolean(0, true)) {
            LayoutInflater.from(context).inflate(R.layout.view_detail_bottom, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_detail_player_bottom, this, true)
            findViewById<ViewStub>(R.id.collectViewStub)
                .apply {
                    setOnInflateListener(DetailBottomInflateListener(this@DetailBottomView))
                }
        }
        // TypedArray instances must be recycled after reading; it is released here once the branch
        // has finished with it.
        typedArray.recycle()

    }

    fun setShareInfo(sourceType: Int, channel: String) {
        findViewById<ShareImageButton>(R.id.shareLayout)
            .playShareAnimation(sourceType, channel)
    }

    /**
     * Returns the share button's isAnimating() state, not a separate enabled flag.
     */
    fun isShareEnabled(): Boolean {
        return findViewById<ShareImageButton>(R.id.shareLayout).isAnimating()
    }

    fun resetShare() {
        findViewById<ShareImageButton>(R.id.shareLayout).reset()
    }

    /**
     * Binding can run many times, but the collect block inflates at most once: a ViewStub removes
     * itself from its parent on inflate, so later lookups of collectViewStub return null.
     */
    fun bindFeed(
        feed: Feed?,
        tabClassId: String? = "",
        tabClassName: String? = "",
        shareCallback: (() -> Unit)?
    ) {
        this.findViewById<LikeImageButton>(R.id.likeLayout).bind(feed, tabClassId, tabClassName)
        this.findViewById<ShareImageButton>(R.id.shareLayout).bind(feed, shareCallback)
        this.findViewById<CommentImageButton>(R.id.commentLayout).bind(feed?.itemId)
        // All three conditions must hold: the feature is enabled, the stub is still present and
        // the flag is false. Otherwise only like, share and comment are bound.
        if (FeatureConfig.instance.isCollectEnabled() && findViewById<ViewStub>(R.id.collectViewStub) != null && !collectInflated) {
            findViewById<ViewStub>(R.id.collectViewStub).inflate()
            findViewById<CollectImageButton>(R.id.collectLayout).bind(feed)

            // anchor the comment button to the freshly inflated collect button
            val commentLayout = findViewById<CommentImageButton>(R.id.commentLayout)
            val layoutParams = commentLayout.layoutParams
            if (layoutParams != null && layoutParams is ConstraintLayout.LayoutParams) {
                // Sets the comment button's bottom edge to the collect button's top, so comment
                // stacks directly above collect.
                layoutParams.bottomToTop = findViewById<CollectImageButton>(R.id.collectLayout).id
            }

            val collectLayout = findViewById<CollectImageButton>(R.id.collectLayout)
            val collectLayoutParams = collectLayout.layoutParams
            if (collectLayoutParams != null && collectLayoutParams is ConstraintLayout.LayoutParams) {
                // Adds a 12dp gap below the collect button, converted to pixels for the current
                // density.
                collectLayoutParams.bottomMargin = dip2px(context, 12f).toInt()
            }
        }
    }

    /**
     * Delegates to the like button, which decides from feedItemId whether a pending like applies;
     * isLike defaults to true.
     */
    fun setLiked(feedItemId: String, isLike: Boolean = true) {
        this.findViewById<LikeImageButton>(R.id.likeLayout).autoLikeIfPending(feedItemId, isLike)
    }


}
