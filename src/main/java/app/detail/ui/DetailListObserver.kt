/*
 * Keeps the feed pager adapter in step with the shared feed list, reading that list rather than
 * the observed argument.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.DetailActivity
import com.zensarel.hlg.ui.detail.DetailFragment

class DetailListObserver(private val fragment: DetailFragment, private val controller: FeedPagerAdapter)
    : Observer<List<Feed>> {

    override fun onChanged(feeds: List<Feed>?) {
        // An empty list finishes only a DetailActivity host. setList still runs with the empty
        // list either way.
        if (fragment.sharedViewModel.feedList.size == 0) {
            if (fragment.requireActivity() is DetailActivity) {
                fragment.requireActivity().finish()
            }
        }
        controller.setList(fragment.sharedViewModel.feedList)
    }
}
