/*
 * Holds the hot-search response for a screen: requestHots asks SearchRepository through launch
 * and, on success, publishes the response body into hots for observers.
 */
package app.search.recommend

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.account.SearchRepository
import app.account.launch
import com.zensarel.hlg.model.search.SearchHotResp

class SearchRecommendViewModel(application: Application) : AndroidViewModel(application) {

    val hots = MutableLiveData<SearchHotResp>()


    fun requestHots() {

        launch(request = {
            SearchRepository.instance.hotSearch()
        }, onSuccess = {
            hots.value = it.body()
        })
    }

    companion object
}
