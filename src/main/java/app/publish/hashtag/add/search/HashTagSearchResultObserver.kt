/*
 * Applies each new search result list to the screen. An empty list hides the list, shows the empty
 * view and leaves the controller untouched. Any other list is pushed into the controller along
 * with the more-data flag, request key and selected tag, and then the list is shown.
 */
package app.publish.hashtag.add.search

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.R
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.model.hashtag.HashTagSearch
import com.zensarel.hlg.ui.publish.hashtag.search.HashTagSearchListController

class HashTagSearchResultObserver(
  private val fragment: HashTagAddSearchFragment,
  private val controller: HashTagSearchListController
) : Observer<List<HashTagSearch>> {
  override fun onChanged(t: List<HashTagSearch>) {
    if (t.isEmpty()) {
      fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).isGone = true
      fragment.requireView().findViewById<AppCompatTextView>(R.id.emptyView).isVisible = true
    } else {
      controller.ugcTag = fragment.viewModel.hasMoreData
      controller.tagName = fragment.viewModel.requestKey
      controller.currentSelectTag = fragment.hashTagViewModel.selectedTag
      controller.list = t
      fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).isVisible = true
      fragment.requireView().findViewById<AppCompatTextView>(R.id.emptyView).isGone = true
      // Scrolls back to the top only while the search view model's refreshing flag is set;
      // otherwise the current scroll position is kept.
      if (fragment.viewModel.refreshing) {
        fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.searchList).scrollToPosition(0)
      }
    }
  }
}
