/*
 * Shows one feed item's collected flag as an image and its count as text, both read from the
 * collectState maps of the shared rekotlin store. bind sets the feed id, the click listener and
 * the first values from the store's current state. While the view is attached, the store
 * subscription passes later values through newState into updateCollectState. Store updates are
 * dropped unless this feed's flag or count changed, and updateCollectState only touches a widget
 * whose cached value differs.
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.core.common.R
import app.base.event.EventBus
import app.media.store.state.CollectState
import feed.detail.listeners.CollectClickListener
import com.google.common.base.Strings as StringUtils
import com.zensarel.hlg.model.main.feed.Feed
import org.rekotlin.StoreSubscriber

/**
 * 描述：带数量文本的收藏按钮
 */
class CollectImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), StoreSubscriber<CollectState?> {

    var feedId: String? = null
    /**
     * Last flag drawn; it starts null, so a first true or false always redraws, while a first null
     * leaves the layout's own image.
     */
    private var collectedFlag: Boolean? = null
    private var countText: String? = null

    init {
        LayoutInflater.from(context).inflate(2131492964, this)
        // The last two drawables are the same ones updateCollectState sets for collected and not
        // collected.
        findViewById<FeedActionLottieImage>(R.id.detailCollect).setAnimationResources(
            null,
            null,
            2131231099,
            2131231096)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing on attach and unsubscribing on detach keeps a detached view from receiving
        // updates; skipRepeats reads feedId when it compares, so after a rebind it checks the new
        // item's entries.
        EventBus.store.subscribe(this) {
            it.select { state ->
                state.collectState
            }.skipRepeats { oldState, newState ->
                oldState?.collectMap?.get(feedId) ==
                    newState?.collectMap?.get(feedId) &&
                    oldState?.countMap?.get(feedId) == newState?.countMap?.get(feedId)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.store.unsubscribe(this)
    }

    fun isCollected(): Boolean? = collectedFlag

    fun bind(feedItemX: Feed?, itemId : String? = null) {
        // Stopping a running animation matters because updateCollectState will not swap the image
        // while one plays, so a reused view would otherwise keep the previous item's animation.
        findViewById<FeedActionLottieImage>(R.id.detailCollect).cancelPlayback()
        setOnClickListener(CollectClickListener(this, feedItemX))

        feedId = feedItemX?.itemId

        // The current state is read at once so the view is right before any later store update
        // arrives.
        val collected = EventBus.store.state.collectState?.collectMap?.get(feedId)
        val count = EventBus.store.state.collectState?.countMap?.get(feedId)
        updateCollectState(collected, count)
    }

    override fun newState(state: CollectState?) {
        if (state != null) {
            // Updates are ignored until bind has set a feed id.
            feedId?.let {
                val collected = state.collectMap[it]
                val count = state.countMap[it]
                updateCollectState(collected, count)
            }
        }
    }

    fun updateCollectState(collected: Boolean?, count: String?) {
        if (collectedFlag != collected){
            collectedFlag = collected
            val commentView = findViewById<FeedActionLottieImage>(R.id.detailCollect)
            // While an animation plays, only the flag is stored and the image stays as it is.
            if (commentView.isAnimationPlaying().not()){
                if (collectedFlag == true){
                    commentView.setImageResource(2131231099)
                }else {
                    commentView.setImageResource(2131231096)
                }

            }
        }
        if (countText != count){
            countText = count
            val userNickName = findViewById<AppCompatTextView>(R.id.tvCollectCount)
            // A null or empty count shows a fixed string resource; a count such as "12" is shown
            // as given.
            if (StringUtils.nullToEmpty(count).isEmpty()){
                userNickName.text = context.getString(2131820736)
            }else {
                userNickName.text = count
            }
        }
    }
}
