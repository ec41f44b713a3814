/*
 * Shows the comment count for one feed item, read from the comment data in the shared AppState
 * held by EventBus. setItem stores the item id and reads the current count once. While the view is
 * attached it subscribes for updates, and onStateChanged passes that item's new count to
 * updateCount. updateCount caches the last text, so a repeated value changes nothing, and hides
 * the row when the count is "0".
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.store.state.CommentData
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.android.synthetic.main.layout_feed_desc_item.view.*
import lib.store.StateListener

class FeedDescComment @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attributeSet, defStyleAttr), StateListener<CommentData?> {
    var feedId: String? = null
    private var countText: String? = null
    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_feed_desc_item,
            this,
            true
        )
        val titleTv = view.title
        titleTv.text = context.getString(R.string.Comment)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a change in this view's own countMap entry passes skipRepeats, so edits to other
        // feeds' counts never reach onStateChanged.
        EventBus.subscribe(this) {
            it.select { it.commentData }.skipRepeats { pre, next ->
                pre?.countMap?.get(feedId) == next?.countMap?.get(feedId)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unsubscribe(this)
    }

    fun setItem(item: Feed?) {
        this.feedId = item?.itemId
        // The feedId assigned just above is used as the key here, so setItem must run before a
        // count can be shown.
        val text = EventBus.getState<AppState>().commentData.countMap?.get(feedId)
        updateCount(text)
    }

    fun updateCount(q: String?) {
        // A null count leaves the view showing whatever it showed before.
        q?: return
        if (countText != q) {
            countText = q
            val text = countText ?: return
            when (text) {
                "0" -> {
                    // INVISIBLE rather than GONE keeps the row's space, so list item heights stay
                    // the same; count.text is not updated on this path.
                    descSpot.visibility = View.INVISIBLE
                    count.visibility = View.INVISIBLE
                    title.visibility = View.INVISIBLE

                }
                else -> {
                    descSpot.visibility = View.VISIBLE
                    count.visibility = View.VISIBLE
                    title.visibility = View.VISIBLE
                    count.text = countText
                }
            }
        }

    }

    /**
     * Entries missing for this feedId are ignored, so the last shown count remains.
     */
    override fun onStateChanged(p0: CommentData?) {
        p0?.let { c ->
            feedId?.let {t ->
                c.countMap[t]?.let {
                    updateCount(it)
                }
            }
        }
    }
}
