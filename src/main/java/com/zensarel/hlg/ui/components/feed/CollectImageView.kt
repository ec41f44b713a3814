/*
 * Shows one feed item's collected flag as an image, read from the collectState map of the shared
 * rekotlin store. setItemId sets the feed id, the click listener and the first value from the
 * current state, and later store changes reach updateCollectState through newState while the view
 * is attached. Unlike the counted button, this view compares only the flag when skipping store
 * updates, and a null state is not ignored.
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.core.common.R
import app.base.event.EventBus
import app.media.store.state.CollectState
import feed.detail.listeners.CollectImageViewClickListener
import com.zensarel.hlg.model.main.feed.Feed
import org.rekotlin.StoreSubscriber

/**
 * 描述：收藏按钮
 */
class CollectImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), StoreSubscriber<CollectState?> {

    var feedId: String? = null
    /**
     * Public and mutable: any value assigned from outside becomes what the next update is compared
     * against, so assigning the incoming value suppresses a redraw.
     */
    var collectedFlag: Boolean? = null

    init {
        LayoutInflater.from(context).inflate(2131492965, this, true)
        findViewById<FeedActionLottieImage>(R.id.detailCollect).setAnimationResources(
            null,
            null,
            2131231098,
            2131231095)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only changes to this feed's flag get through; feedId is read at compare time, so it
        // follows rebinding.
        EventBus.store.subscribe(this) {
            it.select { state ->
                state.collectState
            }.skipRepeats { oldState, newState ->
                oldState?.collectMap?.get(feedId) == newState?.collectMap?.get(feedId)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.store.unsubscribe(this)
    }

    fun setItemId(feedItemX: Feed?) {
        // Stops a running animation first, because a playing animation blocks the image swap
        // below.
        findViewById<FeedActionLottieImage>(R.id.detailCollect).cancelPlayback()
        setOnClickListener(CollectImageViewClickListener(this, feedItemX))

        feedId = feedItemX?.itemId

        val collected = EventBus.store.state.collectState?.collectMap?.get(feedId)
        updateCollectState(collected)
    }

    override fun newState(state: CollectState?) {
        feedId?.let {
            // A null state yields a null flag; if true was shown, the flag becomes null and the
            // not-collected image is set.
            val collected = state?.collectMap?.get(it)
            updateCollectState(collected)
        }
    }

    fun updateCollectState(collected: Boolean?) {
        if (collectedFlag != collected) {
            collectedFlag = collected
            val commentView = findViewById<FeedActionLottieImage>(R.id.detailCollect)
            // While an animation plays, only the flag is stored and the image is not replaced.
            if (commentView.isAnimationPlaying().not()) {
                if (collectedFlag == true) {
                    commentView.setImageResource(2131231098)
                } else {
                    commentView.setImageResource(2131231095)
                }
            }
        }
    }
}
