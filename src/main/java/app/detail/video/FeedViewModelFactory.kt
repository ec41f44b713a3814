/*
 * Always builds a DetailViewModel for its feed, whatever class is requested; the cast is
 * unchecked, so other types fail later.
 */
package app.detail.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zensarel.hlg.model.main.feed.Feed

class FeedViewModelFactory(private val feed: Feed) :
        ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DetailViewModel(feed) as T
    }
}
