/*
 * Switches the user search screen between its list, its empty view and its network-error view as
 * the load state changes. NORMAL shows only the list. EMPTY shows only the empty view and may log
 * a no-result event. ERROR shows the error view only when no users are loaded yet and otherwise
 * falls back to a toast. Null and other states change nothing.
 */
package app.search.user

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.event.EventTracker
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.search.user.SearchResultUserFragment

/**
 * Observer for the load state (NORMAL, EMPTY, ERROR)
 */
internal class LoadStateObserver<T : Any>(
    private val fragment: SearchResultUserFragment
) : Observer<FeedListState> {
    override fun onChanged(o: FeedListState?) {
        when (o) {
            FeedListState.NORMAL -> {
                // Every view lookup uses requireView, which throws if the fragment's view has been
                // destroyed.
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                    View.GONE
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility =
                    View.GONE
            }

            FeedListState.EMPTY -> {
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility =
                    View.GONE
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                    View.GONE
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility =
                    View.VISIBLE
                // The no-result event is logged only when the current tab route is the user result
                // route, so empty states on other tabs are not reported.
                if(fragment.tabViewModel.route.value  == "/app/search/result/user"){
                    // The bundle carries the tab name, the current query and the search session
                    // id.
                    EventTracker.trackClick("NO_RESULT_CLIENT", "2129574", Bundle().apply {
                        putString("tab_name", "user")
                        putString("query", fragment.searchViewModel.currentSearchText.value)
                        putString("search_session_id", fragment.tabViewModel.searchSessionId)
                    })
                }
            }

            FeedListState.ERROR -> {
                // Null or empty users both count as nothing to show, so the full error view
                // replaces the list.
                if (fragment.viewModel.users.value.isNullOrEmpty()) {
                    fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).visibility =
                        View.GONE
                    fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).visibility =
                        View.GONE
                } else {
                    // 已有数据时，显示简短提示而不是整个错误界面
                    fragment.activity?.let {
                        // Keeps the loaded list visible and only shows a toast. Nothing is shown
                        // when the fragment has no activity.
                        Toast.makeText(it,
                            R.string.hlg_network_error, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                // 其他状态（包括 null）不做处理
            }
        }
    }
}
