package e.F.a.g.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.SearchResultApi
import app.api.requestApi
import com.zensarel.hlg.model.search.SearchAllResp

/**
 * The first page of a search for the "all" page: its user and hashtag sections. A failed request
 * sets errorLiveData (the response's message, or the error's).
 */
class SearchAllViewModel(application: Application) : AndroidViewModel(application) {
    val resultLiveData = MutableLiveData<SearchAllResp>()
    val errorLiveData = MutableLiveData<String?>()

    fun search(query: String) {
        requestApi(null, { SearchResultApi.provider.getApi().searchAll(query) },
            success = { response -> response.body()?.let { resultLiveData.value = it } },
            failure = { response -> errorLiveData.value = response?.message() ?: "" },
            crash = { t -> errorLiveData.value = t.message ?: t.toString() })
    }
}
