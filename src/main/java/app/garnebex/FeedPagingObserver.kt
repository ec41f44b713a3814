/*
 * Lets the main pager swipe only on the feed route.
 */
package app.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.MainActivity

class FeedPagingObserver(private val activity: MainActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        // Any other route, including null, turns paging off.
        if (t == "/app/main/content/feed") {
            activity.mainPager.setPagingEnabled(true)
        } else {
            activity.mainPager.setPagingEnabled(false)
        }
    }
}
