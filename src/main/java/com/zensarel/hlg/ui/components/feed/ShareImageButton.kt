/*
 * Share button for a feed item, inflated in a horizontal or a vertical layout depending on a
 * styled attribute. Once attached, it watches the store's shareState and updates the count text
 * when this feed's entry changes. bind sets the click listener and the count, gives both buttons
 * static images, and makes either the share button or the "more" button active depending on
 * whether the current user is the author. playShareAnimation plays the active button's start
 * animation at most once, blocked by three flags that only reset clears.
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.client.core.R
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.store.state.ShareState
import feed.detail.listeners.ShareClickListener
import com.google.common.base.Strings as StringUtils
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.velbeno.gifshow.base.dip2px
import org.rekotlin.StoreSubscriber

class ShareImageButton : RelativeLayout, StoreSubscriber<ShareState?> {

    var feedId: String? = null

    @Suppress("unused")
    private var shareCount: String? = null

    // 当前使用的分享按钮实例（用于动画播放）
    var activeShareButton: FeedActionLottieImage? = null

    // 是否正在播放分享动画
    private var isSharing = false

    /**
     * Public and checked by playShareAnimation; within this class it is only cleared, by reset.
     */
    var hasShared = false

    /**
     * Set together with isSharing when the animation starts, and cleared only by reset.
     */
    private var isPendingShare = false

    var clickCallback: () -> Unit = {}

    // 是否横向显示
    var isHorizon: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        applyAttributes(attributeSet)
    }

    /**
     * 重置分享状态
     */
    fun reset() {
        isSharing = false
        hasShared = false
        isPendingShare = false
        // 取消动画并重置为初始状态
        activeShareButton?.cancelPlayback()
        activeShareButton?.playCancelAnimation(false)
    }

    fun applyAttributes(attributeSet: AttributeSet?) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.ShareImageButton)
        // Defaults to true, so a view built without attributes, such as through the one-argument
        // constructor, gets the horizontal layout.
        val isHorizon = array.getBoolean(R.styleable.ShareImageButton_is_horizon, true)

        if (isHorizon) {
            LayoutInflater.from(context).inflate(R.layout.view_share_image_horizon, this)
            minimumWidth = dip2px(context, 56f).toInt()
            minimumHeight = dip2px(context, 56f).toInt()
            setBackgroundResource(R.drawable.bg_feed_like)
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_share_image_vertical, this)
        }

        this.isHorizon = isHorizon
        // The TypedArray has to be recycled once its values have been read.
        array.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.manager().subscribe(this) {
            it.select { state: AppState -> state.shareState }
                .skipRepeats { t1, t2 ->
                    t1?.shareMap?.get(feedId) == t2?.shareMap?.get(feedId)
                }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.manager().unsubscribe(this)
    }

    /**
     * activeShareButton changes only for a non-null feed; with a null feed it keeps the button
     * from the previous bind.
     */
    fun bind(feed: Feed?, callback: (() -> Unit)?) {
        // 取消分享按钮的动画
        findViewById<FeedActionLottieImage>(R.id.detailShare).cancelPlayback()

        setOnClickListener(ShareClickListener(this, feed, callback))
        this.feedId = feed?.itemId

        // Synchronous snapshot, so an existing count shows immediately instead of waiting for the
        // next store update.
        val userViewModel = (EventBus.manager().state() as AppState).shareState
        val shareCount = userViewModel?.shareMap?.get(feedId)
        bindShareCount(shareCount)

        // 设置分享按钮的静态图资源
        findViewById<FeedActionLottieImage>(R.id.detailShare).setAnimationResources(
            startAnimationName = null,
            cancelAnimationName = null,
            startDrawableId = R.drawable.share_image_selected_snapshot,
            cancelDrawableId = R.drawable.share_image_selected_snapshot
        )

        // 设置"更多"按钮的静态图资源（用于自己的帖子）
        findViewById<FeedActionLottieImage>(R.id.detailShareMore).setAnimationResources(
            startAnimationName = null,
            cancelAnimationName = null,
            startDrawableId = R.drawable.animation_share_more,
            cancelDrawableId = R.drawable.animation_share_more
        )

        if (feed != null) {
            // On the current user's own post, the count and share icon are hidden and the "more"
            // button is shown and made active.
            if (feed.author.userId == UserManager.currentUserId()) {
                findViewById<TextView>(R.id.tvShareCount).visibility = View.GONE
                findViewById<FeedActionLottieImage>(R.id.detailShare).visibility = View.GONE
                findViewById<FeedActionLottieImage>(R.id.detailShareMore).visibility = View.VISIBLE

                // 设置活动的分享按钮为更多按钮
                activeShareButton = findViewById<FeedActionLottieImage>(R.id.detailShareMore)
            } else {
                findViewById<TextView>(R.id.tvShareCount).visibility = View.VISIBLE
                findViewById<FeedActionLottieImage>(R.id.detailShare).visibility = View.VISIBLE
                findViewById<FeedActionLottieImage>(R.id.detailShareMore).visibility = View.GONE

                // 设置活动的分享按钮为普通分享按钮
                activeShareButton = findViewById<FeedActionLottieImage>(R.id.detailShare)
            }
        }
    }

    /**
     * 检查是否正在分享动画中
     */
    fun isAnimating(): Boolean {
        // Returns false when no active button has been chosen yet.
        return activeShareButton?.isAnimationPlaying() ?: false
    }

    /**
     * 播放分享动画
     * @param size 传给动画的尺寸
     * @param channel 分享渠道
     */
    fun playShareAnimation(size: Int, channel: String) {
        if (isHorizon) {
            return
        }

        // 如果已经在分享中，不再播放动画
        if (isSharing || hasShared || isPendingShare) {
            return
        }

        // 微信渠道使用专用的开始动画
        when (channel) {
            "wechat" -> {
                activeShareButton?.setStartRes("animation_wechat_sharing.json")
            }
        }

        isSharing = true
        isPendingShare = true

        // 播放开始动画
        activeShareButton?.playStartAnimation(shouldPlay = true)
    }

    override fun newState(state: ShareState?) {
        if (state == null) {
            return
        }
        feedId?.let { feedId ->
            bindShareCount(state.shareMap[feedId])
        }
    }

    fun bindShareCount(shareCount: String?) {
        this.shareCount = shareCount
        // Guava's nullToEmpty makes null and "" behave the same: both show the placeholder, while
        // "12" is shown as it is.
        if (StringUtils.nullToEmpty(shareCount).isEmpty()) {
            findViewById<TextView>(R.id.tvShareCount).text =
                context.getString(R.string.share_image_button_share_text_placeholder)
        } else {
            findViewById<TextView>(R.id.tvShareCount).text = shareCount
        }
    }
}
