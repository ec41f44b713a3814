/*
 * Watches the fragment's load state and switches between three views: the network error view, the
 * empty view and the result list. Each branch looks the views up again through requireView, so it
 * must only run while the fragment's view exists, or it throws. A null state is ignored, and any
 * state other than ERROR, NORMAL and EMPTY changes nothing.
 */
package app.tagsearch.all

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.EmptyView

class LoadStateObserver(
    private val fragment: TagSearchResultAllFragment
) : Observer<FeedListState> {
    override fun onChanged(t: FeedListState?) {
        t?.let {
            when (it) {
                FeedListState.ERROR -> {
                    // On ERROR, the error view replaces the list only when allResult has no value
                    // yet. For example, a failed first load shows the error view, while a failure
                    // after results have arrived keeps the list on screen.
                    if (fragment.viewModel.allResult.value == null) {
                        fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer)
                            .isVisible = true
                        fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.allLayout).isVisible =
                            false
                        fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).isVisible =
                            false
                    } else {
                        // Results are already shown, so only report the failure with a toast
                        fragment.activity?.let { activity ->
                            val toast = Toast.makeText(activity, 2131820923, Toast.LENGTH_SHORT)
                            toast.show()
                        }
                    }
                }

                // NORMAL shows the list and hides the error and empty views, so a later success
                // clears an earlier ERROR or EMPTY screen.
                FeedListState.NORMAL -> {
                    fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).isVisible =
                        false
                    fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).isVisible = false
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.allLayout).isVisible = true
                }

                // EMPTY shows only the empty view; the list is hidden but its content is not
                // cleared.
                FeedListState.EMPTY -> {
                    fragment.requireView().findViewById<NetWorkErrorView>(ViewIds.errorContainer).isVisible =
                        false
                    fragment.requireView().findViewById<EmptyView>(ViewIds.emptyImage).isVisible = true
                    fragment.requireView().findViewById<EpoxyRecyclerView>(ViewIds.allLayout).isVisible = false
                }

                else -> {}
            }
        }
    }
}
