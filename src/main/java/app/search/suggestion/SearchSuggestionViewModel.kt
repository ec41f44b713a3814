/*
 * Holds search suggestions in live data: requestSuggestion fetches them for a key through the
 * search API and publishes each non-null response body, which observers read through
 * getSuggestions.
 */
package app.search.suggestion

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.SearchApi
import app.api.requestApi
import com.zensarel.hlg.model.search.Suggestion

class SearchSuggestionViewModel(application: Application) : AndroidViewModel(application) {
  private val suggestions = MutableLiveData<List<Suggestion>>()
  fun requestSuggestion(searchKey: String) {
    requestApi(block = {
      SearchApi.provider.getApi().getSuggestions(searchKey)
    }, success = {
      val data = it.body()
      if (data != null) {
        suggestions.value = data
      }
    })
  }

  fun getSuggestions(): MutableLiveData<List<Suggestion>> = suggestions

}
