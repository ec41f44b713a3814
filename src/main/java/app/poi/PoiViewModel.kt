/*
 * Holds the screen state for a location page as LiveData fields and fetches its detail through a
 * handler that the caller plugs in. requestData passes that handler to launch along with
 * callbacks. Only a successful response with a non-null body reaches the UI, through
 * locationDetail.
 */
package app.poi

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.account.launch
import com.zensarel.hlg.MainApplication
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.model.main.feed.LocationDetail
import retrofit2.Response as A

class PoiViewModel(application: Application) : AndroidViewModel(application) {

    val tabs = listOf(
        MainContainerTab("/app/location/heat", getApplication<MainApplication>().getString(R.string.hash_tag_tab_hotest), tabId = "/app/location/heat"),
        MainContainerTab("/app/location/latest", getApplication<MainApplication>().getString(R.string.hash_tag_tab_newest), tabId = "/app/location/latest")
    )
    /**
     * Starts on the latest route, which matches the tabId of the second entry in tabs.
     */
    val selectedTab = MutableLiveData("/app/location/latest")
    val pageNumber = MutableLiveData<Int>()
    val locationName = MutableLiveData<String>()
    val locationDetail = MutableLiveData<LocationDetail>()
    val loadState = MutableLiveData<Any>()
    val scrollOffset = MutableLiveData<Int>()

    var requestHandler: (suspend (HashMap<String, String>) -> A<LocationDetail>)? = null

    fun requestData() {
        // Nothing is requested until requestHandler is set; while it is null the call returns
        // quietly.
        val handler = requestHandler?:return

        launch(
            request = handler,
            onSuccess = {
                val detail = it.body()
                if (detail != null) {
                    locationDetail.value = detail
                }
            },
            onException = {},
            onError = {
                // release the error body of the failed response
                it?.errorBody()?.close()
            },
            onComplete = {}
        )
    }

}
