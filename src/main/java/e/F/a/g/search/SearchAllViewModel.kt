package e.F.a.g.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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

    // The result's two sections by the names the "all" page's list observers read them
    private val hashTagList by lazy { Transformations.map(resultLiveData) { it.hashTagResult.hashTags } }
    private val userList by lazy { Transformations.map(resultLiveData) { it.userResult.users } }
    fun hashTags() = hashTagList
    fun users() = userList

    fun search(query: String) {
        requestApi(null, { SearchResultApi.provider.getApi().searchAll(query) },
            success = { response -> response.body()?.let { resultLiveData.value = it } },
            failure = { response -> errorLiveData.value = response?.message() ?: "" },
            crash = { t -> errorLiveData.value = t.message ?: t.toString() })
    }
}
