/*
 * Fetches suggestions for a key through SearchRepository, publishes them in suggestions and logs a
 * SUG_REQUEST event for each successful response.
 */
package search.suggestion

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.account.SearchRepository
import app.account.launch
import app.event.EventTracker
import com.zensarel.hlg.model.search.Suggestion

class SearchSuggestionViewModel(application: Application) :
    AndroidViewModel(application) {
    val suggestions: MutableLiveData<List<Suggestion>> = MutableLiveData()

    fun requestSuggestion(searchKey: String) {
        launch(request = {
            SearchRepository.instance.suggestion(searchKey)
        }, onSuccess = {
            it.body()?.let { ls ->
                suggestions.value = ls
            }
            val extra = Bundle()
            extra.putString("query_name", searchKey)
            extra.putInt("sug_num", it.body()?.size ?: 0)
            EventTracker.trackEvent("SUG_REQUEST", "2550086", extra)

        })
    }


}
