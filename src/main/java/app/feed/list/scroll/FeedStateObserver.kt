/*
 * Switches the search-result screen between list, empty and error layouts as the feed load state
 * changes. Each state sets the visibility of the error view, the empty view and the main list, all
 * found by ID in the fragment's view. EMPTY also logs a no-result event. ERROR checks whether the
 * fragment's view model already holds feed data, and shows either the full-screen error view or a
 * toast.
 */
package app.feed.list.scroll

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.event.EventTracker
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.feed.list.FeedListState
import app.toast.ToastUtils

class FeedStateObserver(
    private val activity: FragmentActivity,
    private val fragment: SearchResultWorkFragment,
    private val controller: FeedListController
) : Observer<FeedListState> {
    override fun onChanged(state: FeedListState?) {
        // A null state, or any value other than these three, falls to the empty else branch and
        // leaves every view as it was.
        when (state) {
            FeedListState.NORMAL -> {
                // requireView() throws if the fragment has no view, so this observer depends on
                // being registered against the view lifecycle, as setupFeedList does.
                fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility =
                    View.GONE
                fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
                fragment.requireView().findViewById<View>(ViewIds.mainList).visibility = View.VISIBLE
            }
            FeedListState.EMPTY -> {
                fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility =
                    View.GONE
                fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.VISIBLE
                fragment.requireView().findViewById<View>(ViewIds.mainList).visibility = View.GONE
                // The event is sent only when the shared view model's current path equals this
                // fragment's route string. It carries the tab name, the current search text and
                // the search session ID.
                if (fragment.sharedViewModel.currentPathLiveData.value == "/app/search/result/work") {
                    EventTracker.trackEvent(
                        "NO_RESULT_CLIENT", "2129574",
                        Bundle().apply {
                            putString("tab_name", "work")
                            putString("query", fragment.searchActivityViewModel.currentSearchText.value)
                            putString(
                                "search_session_id",
                                fragment.sharedViewModel.searchSessionId
                            )
                        })
                }
            }
            FeedListState.ERROR -> {
                val allData = fragment.viewModel.feedList().value
                // A null list value counts the same as an empty one. mainList visibility is left
                // unchanged in both branches.
                if (allData.isNullOrEmpty()) {
                    // 第一页加载失败：显示空态错误页面
                    fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
                } else {
                    // 非第一页加载失败：显示 Toast
                    ToastUtils.show(Toast.makeText(activity, 2131820964, Toast.LENGTH_SHORT))
                }
            }
            else -> {}
        }
    }

}
