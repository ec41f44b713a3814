/*
 * On click, passes the feed author's userId, read at click time, to the callback.
 */
package feed.detail.listeners

import android.view.View
import com.zensarel.hlg.model.main.feed.Feed

class  UserIdClickListener(val userIdCallback: (userId: String) -> Unit, val feed: Feed): View.OnClickListener {
    override fun onClick(v: View) {
        userIdCallback.invoke(feed.author.userId)
    }
}
