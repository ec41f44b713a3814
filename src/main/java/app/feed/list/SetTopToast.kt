/*
 * Reports the result of a top toggle: top true shows the un-top success toast and false shows the
 * top success toast. Each branch then posts a FeedTopEvent on the event bus. The event carries an
 * empty id in the un-top branch and the feed's item id in the top branch.
 */
package app.feed.list

import android.app.Activity
import android.widget.Toast
import app.base.event.EventBus
import app.base.event.model.FeedTopEvent
import app.utils.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed

class SetTopToast(private val top: Boolean, private val activity: Activity, private val feed: Feed) {
    suspend operator fun invoke() {
        if (top) {
            val toast = Toast.makeText(
                activity,
                activity.getString(R.string.un_top_success),
                Toast.LENGTH_SHORT
            )
            ToastUtils.show(toast)
            EventBus.get().post(FeedTopEvent(""))
        } else {
            val toast = Toast.makeText(
                activity,
                activity.getString(R.string.top_success),
                Toast.LENGTH_SHORT
            )
            ToastUtils.show(toast)
            EventBus.get().post(FeedTopEvent(feed.itemId))
        }
    }
}
