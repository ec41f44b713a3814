package app.tagsearch.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The tag search page's own state: the search box hint and the route of the page shown under it
 * (the recommend page, or the result pager once a search is made).
 */
class TagSearchPageViewModel : ViewModel() {
    val searchHint = MutableLiveData<String>()
    val currentRoute = MutableLiveData<String>()
}
