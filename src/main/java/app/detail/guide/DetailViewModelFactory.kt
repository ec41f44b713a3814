/*
 * Builds a DetailViewModel around the given feed, which the no-argument NewInstanceFactory cannot
 * do. modelClass is never consulted.
 */
package app.detail.guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.model.main.feed.Feed

class DetailViewModelFactory(private val feed: Feed) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DetailViewModel(feed) as T
    }
}
