package app.core.main.ui.search

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.search.SearchActivity

/** While typing: an empty box shows the history and hot words, other text the suggestions for it. */
class SearchResultsObserver(private val activity: SearchActivity) : Observer<String> {
    override fun onChanged(text: String) {
        val model = activity.searchViewModel
        if (text.isBlank()) {
            model.hasMoreLiveData.value = false
            model.feedTypeLiveData.value = "/app/search/result/recommend"
        } else if (text != model.searchContentLiveData.value || model.hasMoreLiveData.value != true) {
            model.hasMoreLiveData.value = false
            model.feedTypeLiveData.value = "/app/search/result/suggestion"
        }
    }
}
