/*
 * Whenever the feed list emits, hides the loading layout 200 ms later through HideLayoutRunnable,
 * ignoring the list's contents.
 */
package app.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Feed

class FeedListObserver(val fragment: GarneBexFragment) : Observer<List<Feed>> {
    override fun onChanged(feeds: List<Feed>?) {
        fragment.loadingLayout?.postDelayed(HideLayoutRunnable(this), 200)
    }
}
