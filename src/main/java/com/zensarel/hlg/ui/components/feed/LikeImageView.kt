/*
 * Shows a like icon and a count for one feed item, and keeps them in step with the shared store.
 * bind resets the view for the given feed and reads the store's current snapshot. After the view
 * is attached, store updates reach newState only when this feed's like state or count changes.
 * bind and newState both pass their values to bindLikeState, which draws nothing until both values
 * are present. The icon is swapped only while no Lottie animation is playing.
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.client.core.R
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.store.state.LikeData
import feed.detail.listeners.LikeViewClickListener
import com.zensarel.hlg.model.main.feed.Feed
import org.rekotlin.StoreSubscriber

class LikeImageView : LinearLayoutCompat, StoreSubscriber<LikeData?> {

    /**
     * Key into the store's likeStates and likeCounts maps, set by bind; while it is null, newState
     * ignores every update.
     */
    var feedId: String? = null

    // 当前选中状态
    var liked: Boolean? = null
    private var likeCount: String? = null

    // 为 true 时显示文案而不显示点赞数
    private var hideCount: Boolean? = null

    @Suppress("unused")
    private var isAnimationPlaying: Boolean = false
    // Set by a double tap; the click listener reports it with the like and clears it.
    var isDoubleTap: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The shorter constructors chain here, so setupView runs once for each instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupView()
    }

    fun setupView() {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_like_image, this, true)

        // 设置点赞按钮的 Lottie 动画与静态图资源
        val likeButton = findViewById<FeedActionLottieImage>(R.id.detailLike)
        likeButton.setAnimationResources(
            startAnimationName = "res_lottie_digged.json",
            cancelAnimationName = "res_lottie_digg.json",
            startDrawableId = R.drawable.like_image_selected_snapshot,
            cancelDrawableId = R.drawable.like_image_unselected_snapshot
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // skipRepeats compares only this feed's entries. For example, if only another feed's like
        // flag changes, both comparisons for feedId are equal, so newState is not called.
        EventBus.manager().subscribe(this) {
            it.select { state: AppState -> state.feedState }
                .skipRepeats { oldData, newData ->
                    oldData?.likeStates?.get(feedId) == newData?.likeStates?.get(feedId) &&
                        oldData?.likeCounts?.get(feedId) == newData?.likeCounts?.get(feedId)
                }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running like animation before the view leaves the window and stops receiving
        // store updates.
        val likeButton = findViewById<FeedActionLottieImage>(R.id.detailLike)
        likeButton.cancelPlayback()
        EventBus.manager().unsubscribe(this)
    }

    fun bind(feed: Feed?, isHideCount: Boolean?) {
        hideCount = isHideCount
        val likeButton = findViewById<FeedActionLottieImage>(R.id.detailLike)
        // The view may be rebound to another feed, so any animation left from the previous one is
        // cancelled first.
        likeButton.cancelPlayback()
        setOnClickListener(LikeViewClickListener(this, feed))
        this.feedId = feed?.itemId
        // Clear the previous feed's values; bindLikeState below keeps them when data is missing.
        this.liked = null
        this.likeCount = null
        // Shows the unliked icon, and either the placeholder or empty text, until store data for
        // this feed arrives.
        likeButton.setImageResource(R.drawable.like_image_unselected_snapshot)
        findViewById<TextView>(R.id.detailLikeCount).text =
            if (hideCount == true) context.getString(R.string.like_image_like_text_placeholder) else ""
        // Reads the store's snapshot synchronously, so a feed already in the store shows at once
        // without waiting for an update; the cast throws if the state is not an AppState.
        val liked = (EventBus.manager().state() as AppState).feedState?.likeStates?.get(feedId)
        val likeCount = (EventBus.manager().state() as AppState).feedState?.likeCounts?.get(feedId)
        bindLikeState(liked, likeCount)
    }

    override fun newState(state: LikeData?) {
        if (state == null) {
            return
        }
        feedId?.let { fId ->
            bindLikeState(state.likeStates[fId], state.likeCounts[fId])
        }
    }

    fun bindLikeState(liked: Boolean?, likeCount: String?) {
        // Both values are required: liked = true with a null count returns early and leaves the
        // current icon and text unchanged.
        if (liked == null || likeCount == null) {
            return
        }
        this.liked = liked

        // 设置点赞图标
        // 动画未在播放时才切换静态图标
        if (!findViewById<FeedActionLottieImage>(R.id.detailLike).isAnimationPlaying()) {
            if (this.liked == true) {
                findViewById<FeedActionLottieImage>(R.id.detailLike).setImageResource(R.drawable.like_image_selected_snapshot)
            } else {
                findViewById<FeedActionLottieImage>(R.id.detailLike).setImageResource(R.drawable.like_image_unselected_snapshot)
            }
        }

        // 设置点赞数量
        this.likeCount = likeCount
        // With hideCount true, the count is stored but the placeholder text is shown in its place.
        if (hideCount == true) {
            findViewById<TextView>(R.id.detailLikeCount).text =
                context.getString(R.string.like_image_like_text_placeholder)
        } else {
            findViewById<TextView>(R.id.detailLikeCount).text = this.likeCount
        }
    }
}
