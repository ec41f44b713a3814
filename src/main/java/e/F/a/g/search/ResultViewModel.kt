package e.F.a.g.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The search screen's shared state: the text in the search box, the query searched, the search session id and
 * the page shown under the box. The pages name one value in several ways; each name below reads the same value.
 */
class ResultViewModel(application: Application) : AndroidViewModel(application) {
    /** The text in the search box, as typed or as chosen from the history. */
    val inputQuery = MutableLiveData<String>()
    val searchKey get() = inputQuery
    val resultsLiveData get() = inputQuery

    /** The query searched: set when a search starts, read by the result pages. */
    val searchContentLiveData = MutableLiveData<String>()
    val searchQuery get() = searchContentLiveData
    val queryName get() = searchContentLiveData
    val queryLiveData get() = searchContentLiveData
    val currentSearchText get() = searchContentLiveData

    /** The id of the search session, new for each search started. */
    val sessionId = MutableLiveData<String>()
    val searchSessionId get() = sessionId

    /** The route of the page shown under the search box: recommend, suggestion or result. */
    val feedTypeLiveData = MutableLiveData<String?>()

    /** True while the results of a search are shown. */
    val hasMoreLiveData = MutableLiveData(false)
}
