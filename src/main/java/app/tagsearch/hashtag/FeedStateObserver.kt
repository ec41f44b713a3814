/*
 * Switches the hashtag list screen between its list, network error and empty views as the feed
 * list state changes. Each branch looks the three views up again through requireView, so it must
 * run only while the fragment has a view. A null state or any other state changes nothing.
 */
package app.tagsearch.hashtag

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.toast.ToastUtils

class FeedStateObserver(
    private val fragment: TagSearchHashTagFragment
) : Observer<FeedListState> {

    override fun onChanged(currentStatus: FeedListState?) {
        when (currentStatus) {
            // Normal leaves only the list visible, which also clears any earlier error or empty
            // view.
            FeedListState.NORMAL -> {
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
                    .visibility = View.GONE
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)
                    .visibility = View.VISIBLE
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility =
                    View.GONE
            }
            FeedListState.ERROR -> {
                // Error view only when nothing is loaded yet, otherwise just a toast
                if (fragment.viewModel.tagStickers.value.isNullOrEmpty()) {
                    fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
                        .visibility = View.VISIBLE
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)
                        .visibility = View.GONE
                    fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility =
                        View.GONE

                } else {
                    // When stickers are already on screen, the list stays visible and a toast is
                    // shown instead; this is skipped if the fragment has no activity.
                    fragment.activity?.run {
                        val toast = Toast.makeText(
                            this,
                            2131820964,
                            Toast.LENGTH_SHORT
                        )
                        ToastUtils.show(toast)
                    }
                }


            }

            // Empty hides the list too, so only the empty image is left visible.
            FeedListState.EMPTY -> {
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
                    .visibility = View.GONE
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)
                    .visibility = View.GONE
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility =
                    View.VISIBLE
            }
            else -> Unit
        }
    }
}
