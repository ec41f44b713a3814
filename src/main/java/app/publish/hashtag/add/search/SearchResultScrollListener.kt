/*
 * Asks for more results whenever the scroll state changes while the end of the list is near or in
 * view, searching again with the shared keyword.
 */
package app.publish.hashtag.add.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SearchResultScrollListener(
  private val fragment: HashTagAddSearchFragment,
  private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    // Load more results for the current keyword when scrolled near or to the end
    if (layoutManager.findLastVisibleItemPosition() > ((fragment.viewModel.searchResults.value?.size ?: 0) - fragment.viewModel.offset / 2)
      || (layoutManager.findLastCompletelyVisibleItemPosition() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)
    ) {
      fragment.hashTagViewModel.searchKeyword.value?.let { fragment.viewModel.search(it) }
    }
  }
}
