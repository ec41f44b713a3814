/*
 * Maps each FeedListState from the feed state LiveData onto three views in the fragment's layout:
 * the network error container, the result list and the empty image. The fragment registers it with
 * its view lifecycle owner, so requireView() has a view to search. In EMPTY and ERROR it also
 * reads the shared view model, the locationRequested flag and the loaded stickers, to choose which
 * view shows.
 */
package app.tagsearch.location

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.feed.list.FeedListState
import app.toast.ToastUtils

/**
 * Feed 列表状态发生更新。
 */
class FeedListStateObserver(private val fragment: TagSearchResultLocationFragment): Observer<FeedListState> {

    /**
     * A null state is ignored. The views are looked up again on every change, not cached.
     */
    override fun onChanged(state: FeedListState?) {
        state?.run {
            val view = fragment.requireView()
            when (this) {
                FeedListState.NORMAL -> {
                    view.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                    view.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.VISIBLE
                    view.findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                }
                FeedListState.EMPTY -> {
                    // When locationRequested is true, an empty result keeps the list visible, the
                    // same as NORMAL. The empty image shows only when the flag is false.
                    if (fragment.viewModel.locationRequested) {
                        view.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                        view.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.VISIBLE
                        view.findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                    }else{
                        view.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.GONE
                        view.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.GONE
                        view.findViewById<EmptyView>(R.id.emptyImage).visibility = View.VISIBLE
                    }

                }
                FeedListState.ERROR -> {
                    // The full-screen error view shows only if no stickers are loaded yet, whether
                    // the value is null or an empty list. If results are already on screen, they
                    // stay and the failure is only toasted.
                    if (fragment.viewModel.stickersLiveData.value.isNullOrEmpty()) {
                        view.findViewById<NetWorkErrorView>(R.id.errorContainer).visibility = View.VISIBLE
                        view.findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility = View.GONE
                        view.findViewById<EmptyView>(R.id.emptyImage).visibility = View.GONE
                    } else {
                        // If the fragment has no activity, no toast is shown.
                        fragment.activity?.run {
                            ToastUtils.show(Toast.makeText(this, R.string.load_more_failed, Toast.LENGTH_SHORT))
                        }
                    }
                }
                else -> Unit
            }

        }
    }

}
