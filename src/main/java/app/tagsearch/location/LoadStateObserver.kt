/*
 * Maps each list-state change onto three views in the fragment's root: the error container, the
 * recycler view and the empty image. NORMAL shows only the list. EMPTY shows the empty image when
 * no location search was requested, and otherwise keeps the list visible. ERROR shows the error
 * container only while no stickers are loaded; otherwise it leaves the views alone and shows a
 * toast. Any other state, including null, changes nothing.
 */
package app.tagsearch.location

import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import app.feed.list.FeedListState
import app.flutter.channel.ViewIds

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

class LoadStateObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<FeedListState> {
    override fun onChanged(it: FeedListState?) {
        when (it) {
            FeedListState.NORMAL -> {
                // requireView throws when the fragment has no view, so this observer must only
                // receive changes while the view exists.
                fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility =
                    View.GONE
                fragment.requireView()
                    .findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
                    .visibility = View.VISIBLE
                fragment.requireView()
                    .findViewById<EmptyView>(ViewIds.emptyImage)
                    .visibility = View.GONE
            }

            FeedListState.EMPTY -> {
                // 非位置搜索时展示空页面
                if (!fragment.viewModel.locationRequested) {
                    // Each branch sets all three views, so the result never depends on which state
                    // came before.
                    fragment.requireView()
                        .findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
                        .visibility = View.GONE
                    fragment.requireView()
                        .findViewById<NetWorkErrorView>(ViewIds.errorContainer)
                        .visibility = View.GONE
                    fragment.requireView()
                        .findViewById<EmptyView>(ViewIds.emptyImage)
                        .visibility = View.VISIBLE
                } else {
                    // With locationRequested set, an empty result still shows the recycler view
                    // instead of the empty page.
                    fragment.requireView()
                        .findViewById<NetWorkErrorView>(ViewIds.errorContainer)
                        .visibility = View.GONE
                    fragment.requireView()
                        .findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
                        .visibility = View.VISIBLE
                    fragment.requireView()
                        .findViewById<EmptyView>(ViewIds.emptyImage)
                        .visibility = View.GONE
                }
            }

            FeedListState.ERROR -> {
                // 无数据时展示错误页 已有数据时仅 Toast 提示
                if (fragment.viewModel.stickersLiveData.value.isNullOrEmpty()) {
                    fragment.requireView()
                        .findViewById<NetWorkErrorView>(ViewIds.errorContainer)
                        .visibility = View.VISIBLE
                    // 错误状态下隐藏recyclerView
                    fragment.requireView()
                        .findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
                        .visibility = View.GONE
                    fragment.requireView()
                        .findViewById<EmptyView>(ViewIds.emptyImage)
                        .visibility = View.GONE
                } else {
                    // Loaded items stay on screen, and the toast is skipped when the fragment is
                    // detached.
                    fragment.activity?.let { activity ->
                        Toast.makeText(
                            activity,
                            R.string.network_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {}
        }
    }
}
