package app.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zensarel.hlg.model.main.feed.Feed

/**
 * Activity-wide state of the feed pages: the main pager's page, the window flag, a refresh signal
 * and the feed now shown.
 */
class FeedDetailViewModel : ViewModel() {
    val pageIndex = MutableLiveData<Int>()
    val windowFlag = MutableLiveData<Boolean>()
    val refreshEvent = MutableLiveData<Any>()
    var currentFeed: Feed? = null
    val pagingVisibility = MutableLiveData<Boolean>()
    val headerAlpha = MutableLiveData<Float>()
    val followPrompt = MutableLiveData<Boolean>()
}
