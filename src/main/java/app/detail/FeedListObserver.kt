/*
 * Refreshes the detail pager when the feed list changes. It finishes a DetailActivity host once
 * the list is empty, gives the list to the adapter, and shows the next button only when the
 * current feed has itemMedia 1.
 */
package app.detail

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.NextLayout
import com.zensarel.hlg.ui.detail.DetailActivity
import com.zensarel.hlg.ui.detail.DetailFragment

class FeedListObserver(
    private val fragment: DetailFragment,private val adapter: app.detail.ui.FeedPagerAdapter
) : Observer<List<Feed>> {

    override fun onChanged(feeds: List<Feed>) {
        // finish() does not return from this method, so the adapter and button updates below still
        // run.
        if (fragment.sharedViewModel.feedList().isEmpty() && fragment.requireActivity() is DetailActivity)
            fragment.requireActivity().finish()

        // The adapter receives sharedViewModel.feedList(), not the feeds argument that was
        // emitted.
        adapter.setList(fragment.sharedViewModel.feedList())
        val feed = fragment.sharedViewModel.currentFeed()
        if (feed?.itemMedia == 1) {
            fragment.requireView().findViewById<NextLayout>(R.id.nextLayout).setShowNextButton(true)
        }else{
            fragment.requireView().findViewById<NextLayout>(R.id.nextLayout).setShowNextButton(false)

        }
    }
}
