/*
 * Shows a toast and posts a FeedTopEvent on the EventBus; the top flag decides both the message
 * and the event's payload.
 */
package app.feed.list

import android.app.Activity
import android.widget.Toast
import app.base.event.EventBus
import app.base.event.model.FeedTopEvent
import com.zensarel.hlg.model.main.feed.Feed

suspend fun setTopToastCoroutine(top: Boolean, activity: Activity, feed: Feed) {
    // If top is true, the untop-success text is shown and the event carries an empty string;
    // otherwise the top-success text is shown and the event carries feed.itemId.
    if (top)
    {
        Toast.makeText(
            activity,
            activity.getString(com.zensarel.hlg.R.string.hlg_toast_feed_untop_success),
            Toast.LENGTH_SHORT
        ).show()
        EventBus.get().post(FeedTopEvent(""))
    }
    else
    {
        Toast.makeText(
            activity,
            activity.getString(com.zensarel.hlg.R.string.hlg_toast_feed_top_success),
            Toast.LENGTH_SHORT
        ).show()
        EventBus.get().post(FeedTopEvent(feed.itemId))
    }
}
