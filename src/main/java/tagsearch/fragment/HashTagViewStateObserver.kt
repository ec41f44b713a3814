/*
 * Switches between the error view, the list and the empty view according to the list state. NORMAL
 * shows only the list, and EMPTY shows only the empty view. ERROR shows the full-page error view
 * only when no stickers are loaded; when stickers are already on screen, it leaves them visible
 * and shows a no-network toast instead. A null value or any other state changes nothing. Each
 * branch looks the three views up again through requireView, so it must run while the fragment's
 * view exists.
 */
package tagsearch.fragment

import android.widget.Toast
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.tagsearch.hashtag.TagSearchHashTagFragment

class HashTagViewStateObserver(private val fragment: TagSearchHashTagFragment) : Observer<FeedListState> {
    override fun onChanged(it: FeedListState?) {
        if (it != null) {
            when (it) {
                FeedListState.NORMAL -> {
                    val errorContainer = fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer)
                    // 8 is View.GONE and 0 is View.VISIBLE; the other branches use the same
                    // values.
                    errorContainer.setVisibility(8)
                    val recyclerView = fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
                    recyclerView.setVisibility(0)
                    val emptyContainer = fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage)
                    emptyContainer.setVisibility(8)
                    return
                }
                FeedListState.ERROR -> {
                    // With content already shown, for example 20 loaded stickers, the list stays
                    // as it is and only the toast appears.
                    val stickers = fragment.viewModel.tagStickers.value
                    if (stickers == null || stickers.isEmpty()) {
                        val errorContainer2 = fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer)
                        errorContainer2.setVisibility(0)
                        val recyclerView2 = fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
                        recyclerView2.setVisibility(8)
                        val emptyContainer2 = fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage)
                        emptyContainer2.setVisibility(8)
                        return
                    }
                    val activity = fragment.activity
                    // Without an attached activity, no toast is shown and the views stay
                    // unchanged.
                    if (activity != null) {
                        val toast = Toast.makeText(activity, R.string.no_network_tips, 0)
                        toast.show()
                        return
                    }
                    return
                }
                FeedListState.EMPTY -> {
                    val errorContainer3 = fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer)
                    errorContainer3.setVisibility(8)
                    val recyclerView3 = fragment.requireView().findViewById<RecycleViewAtViewPager2>(ViewIds.recyclerView)
                    recyclerView3.setVisibility(8)
                    val emptyContainer3 = fragment.requireView().findViewById<com.zensarel.hlg.ui.components.EmptyView>(ViewIds.emptyImage)
                    emptyContainer3.setVisibility(0)
                    return
                }
                else -> {
                    return
                }
            }
        }
    }

}
