/*
 * Requests feeds with argument 1 on every emission of whatever LiveData it observes, ignoring the
 * value, null included.
 */
package app.feed.list.scroll

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

internal class LoadMoreObserver<T> constructor(
    private val fragment: SearchResultWorkFragment,
    private val controller: FeedListController
) : Observer<T> {

    override fun onChanged(o: T?) {
        fragment.viewModel.loadFeeds(1)
    }
}
