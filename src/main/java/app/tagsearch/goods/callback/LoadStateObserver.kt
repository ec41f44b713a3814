/*
 * Switches the goods screen between the list, the network error view and the empty view as the
 * list state changes. Each branch that changes layout sets all three visibilities, so only one of
 * the views shows. Views are looked up by id from the fragment's view on every change, and
 * requireView throws if the view has been destroyed.
 */
package app.tagsearch.goods.callback

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.tagsearch.goods.TagSearchResultGoodsFragment

/**
 * 根据加载状态切换列表、错误页与空页面
 */
class LoadStateObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<FeedListState> {
    override fun onChanged(it: FeedListState?) {
        // A null state changes nothing, and states other than NORMAL, ERROR and EMPTY leave
        // visibility as it is.
        it?.let {
            when (it) {
                FeedListState.NORMAL -> {
                    fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility =
                        View.GONE
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
                }

                FeedListState.ERROR -> {
                    // An error replaces the list with the error view only when no stickers are
                    // loaded yet. For example, a failed page-two request keeps the loaded items on
                    // screen.
                    if (fragment.viewModel.stickers.value.isNullOrEmpty()) {
                        fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).visibility =
                            View.GONE
                        fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.GONE
                    } else {
                        // With items already shown, the failure is reported by a short toast
                        // instead, which is skipped if the fragment has no activity.
                        fragment.activity?.let {
                            Toast.makeText(it, 2131820923, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                FeedListState.EMPTY -> {
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView).visibility =
                        View.GONE
                    fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).visibility = View.GONE
                    fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }
}
