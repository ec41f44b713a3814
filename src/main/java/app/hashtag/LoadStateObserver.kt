/*
 * Maps each emitted FeedListState to the visibility of the fragment's error view, empty view and
 * main list. NORMAL shows only the list, EMPTY shows the empty view over a still-visible list, and
 * ERROR shows the error view only when no feeds are loaded, otherwise a toast. Other values,
 * including null, change nothing.
 */
package app.hashtag

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.feed.list.FeedListState
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.hashtag.chat.HashTagBaseFragment
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class LoadStateObserver(private val activity: FragmentActivity,
                        private val fragment: HashTagBaseFragment,
                        private val controller: FeedListController
) : Observer<FeedListState> {
    override fun onChanged(loadState: FeedListState?) {
        when (loadState) {
            FeedListState.NORMAL -> {
                // requireView throws if the fragment has no view, so this observer must only
                // receive values while the view exists.
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
                    .isVisible = false
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).isVisible = false
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).isVisible =
                    true
            }
            FeedListState.EMPTY -> {
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
                    .isVisible = false
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).isVisible = true
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.mainList).isVisible =
                    true
            }
            FeedListState.ERROR -> {
                // With a null or empty feed list the error view replaces the empty view; the
                // list's visibility is left as it was.
                fragment.viewModel.feedList.value.let {
                    if (it.isNullOrEmpty()) {
                        fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
                            .isVisible = true
                        fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).isVisible = false
                    } else {
                        // When feeds are already on screen, the error only shows a short toast so
                        // the existing content stays.
                        Toast.makeText(activity, R.string.netWork_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
            }
        }
    }
}
