/*
 * Sends the add-like request for the feed's itemId, or null when feed is null. A failure with a
 * null message is caught with no toast and no report.
 */
package feed.detail.listeners

import android.widget.Toast
import app.api.InteractHelper
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.LikeImageView

/**
 * Adds a like; shows the error message on failure.
 */
internal suspend fun likeViewLikeCoroutine(view: LikeImageView, feed: Feed?) {
    try {
        InteractHelper.addLikeInteract(feed?.itemId)
    } catch (e: Exception) {
        e.message?.let { Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show() }
    }
}
