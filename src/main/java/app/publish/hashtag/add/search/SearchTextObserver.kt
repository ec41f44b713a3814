/*
 * Starts a fresh search on each non-blank keyword, calling reset before search; a null or blank
 * keyword leaves the current results as they are.
 */
package app.publish.hashtag.add.search

import androidx.lifecycle.Observer

class SearchTextObserver(private val fragment: HashTagAddSearchFragment) : Observer<String> {
  override fun onChanged(text: String?) {
    if (!text.isNullOrBlank()) {
      fragment.viewModel.reset()
      fragment.viewModel.search(text)
    }
  }
}
