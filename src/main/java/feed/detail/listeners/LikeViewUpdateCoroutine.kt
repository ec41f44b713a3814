/*
 * Sends the remove-like request for the feed's itemId, or null when feed is null. Caught failures
 * are not logged, and a null message means no toast appears.
 */
package feed.detail.listeners

import android.widget.Toast
import app.api.InteractHelper
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.LikeImageView

/**
 * Removes the like; shows the error message on failure.
 */
internal suspend fun likeViewUpdateCoroutine(view: LikeImageView, feed: Feed?) {
    try {
        InteractHelper.removeLikeInteract(feed?.itemId)
    } catch (e: Exception) {
        e.message?.let { Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show() }
    }
}
