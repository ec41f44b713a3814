/*
 * Shows the like count for one feed item, read from feedState in the shared AppState held by
 * EventBus. setItem stores the item id and reads the current count once. While the view is
 * attached it subscribes for updates, and onStateChanged forwards that item's count to
 * updateCount. The count text is cached, so a repeated value changes nothing.
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.store.state.LikeData
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.android.synthetic.main.layout_feed_desc_item.view.*
import lib.store.StateListener

class FeedDescLike @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayoutCompat(context, attributeSet, defStyle), StateListener<LikeData?> {

    var feedId: String? = null
    private var countText:String?=null

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_feed_desc_item,
            this,
            true
        )
        val titleTv = view.title
        titleTv.text = context.getString(R.string.Like)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.subscribe(this) {
            // An update passes skipRepeats when either the like state or the like count for this
            // feedId changes; a state-only change ends in updateCount as a no-op.
            it.select { it.feedState }.skipRepeats { pre, next ->
                pre?.likeStates?.get(feedId) == next?.likeStates?.get(feedId)&&pre?.likeCounts?.get(feedId) == next?.likeCounts?.get(feedId)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unsubscribe(this)

    }

    fun setItem(item: Feed?) {
        this.feedId = item?.itemId
        val text = EventBus.getState<AppState>().feedState?.likeCounts?.get(feedId)
        updateCount(text)
    }

    fun updateCount(q: String?) {
        // A null count keeps the previous text.
        q?:return
        if (countText != q) {
            countText = q
            // Unlike the comment view, "0" is shown as text and nothing is hidden.
            count.text = q
        }
    }


    override fun onStateChanged(p0: LikeData?) {
        p0?.let { c ->
            feedId?.let {t ->
                c.likeCounts[t]?.let {
                    updateCount(it)
                }
            }
        }
    }
}
