package app.search.result.all

import androidx.lifecycle.Observer

/** A pull to refresh on the result page: searches the text again and reloads the posts from the first page. */
class PlaceholderObserver(private val fragment: SearchResultAllFragment) : Observer<Any> {
    override fun onChanged(value: Any?) {
        fragment.searchAllViewModel.search(fragment.viewModel.currentSearchText.value ?: "")
        fragment.feedViewModel.loadFeeds(1)
    }
}
