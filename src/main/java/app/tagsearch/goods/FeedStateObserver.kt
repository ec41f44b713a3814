/*
 * Maps each list-state value onto which one of three views in the fragment's layout is shown: the
 * recycler list, the network error view or the empty view. NORMAL and EMPTY each show exactly one
 * of them and hide the other two. ERROR switches to the full error view only when the fragment's
 * sticker list holds nothing. Otherwise the loaded list stays visible and a short toast reports
 * the failure.
 */
package app.tagsearch.goods

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.toast.ToastUtils

class FeedStateObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<FeedListState?> {
    override fun onChanged(it: FeedListState?) {
        // A null state returns at once without touching any view. States not named below fall into
        // the empty else branch and leave visibility as it was.
        when (it ?: return) {
            FeedListState.NORMAL -> {
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).isVisible = false
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).isVisible = true
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).isVisible = false
            }

            FeedListState.EMPTY -> {
                fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).isVisible = false
                fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).isVisible = false
                fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).isVisible = true
            }

            FeedListState.ERROR -> {
                // With stickers already loaded, an error keeps them on screen instead of hiding
                // them behind the error view.
                if (fragment.viewModel.stickers.value.isNullOrEmpty()) {
                    fragment.requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).isVisible =
                        false
                    fragment.requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).isVisible = true
                    fragment.requireView().findViewById<EmptyView>(R.id.emptyImage).isVisible = false
                } else {
                    // No toast is made if the fragment is no longer attached to an activity.
                    fragment.activity?.let {
                        val toast = Toast.makeText(
                            it, R.string.network_error, Toast.LENGTH_SHORT
                        )
                        ToastUtils.show(toast)
                    }

                }
            }

            else -> {}
        }
    }
}
