/*
 * Maps each feed list state onto which of the error view, recycler list and empty view is visible
 * in the hashtag search fragment. EMPTY also sends a no-result tracking event with the tab name,
 * query and session id. ERROR shows the full error view only when no hashtags are loaded;
 * otherwise the list stays and a short network error toast appears. The three views are looked up
 * from the fragment's view on each change.
 */
package com.zensarel.hlg.ui.search.hashtag2

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import app.event.EventTracker
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

internal class FeedStateObserver(
    private val fragment: SearchResultHashTagFragment
) : Observer<FeedListState> {
    override fun onChanged(state: FeedListState?) {
        // A null state is ignored and leaves the current visibility unchanged.
        if (state != null) {
            val errorView =
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer)
            val recyclerView =
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView)
            val emptyView = fragment.requireView().findViewById<EmptyView>(R.id.emptyImage)
            // States other than the three handled here leave the visibility as it is.
            when (state) {
                FeedListState.NORMAL -> {
                    errorView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                }

                FeedListState.EMPTY -> {
                    recyclerView.visibility = View.GONE
                    errorView.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE

                    // The event is sent only when the result view model's current path equals this
                    // fragment's route path.
                    if (fragment.resultViewModel.currentPathLiveData.value == "/app/search/result/hashtag") {
                        val bundle = Bundle()
                        bundle.putString("tab_name", "hashtag")
                        bundle.putString("query", fragment.searchActivityViewModel.currentSearchText.value)
                        bundle.putString("search_session_id", fragment.resultViewModel.searchSessionId)
                        EventTracker.trackEvent("NO_RESULT_CLIENT", "2129574", bundle)
                    }
                }

                FeedListState.ERROR -> {
                    val hashTags = fragment.viewModel.hashTags.value
                    if (hashTags == null || hashTags.isEmpty()) {
                        errorView.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        emptyView.visibility = View.GONE
                    } else {
                        // No toast is shown when the fragment has no activity attached.
                        fragment.activity?.let {
                            val toast = Toast.makeText(
                                it,
                                R.string.hlg_network_error,
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                        }
                    }
                }

                else -> {}
            }
        }
    }


}
