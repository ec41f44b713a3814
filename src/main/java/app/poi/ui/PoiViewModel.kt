/*
 * Holds the state of the location page: two tabs with localized titles, the selected tab path, the
 * scroll offset, the location name, the loaded location detail and a scroll signal. requestData
 * runs the request function that the owner has assigned and puts a non-null response body into
 * locationDetail.
 */
package app.poi.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import com.zensarel.hlg.MainApplication
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.model.main.feed.LocationDetail
import retrofit2.Response

class PoiViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Must be assigned before requestData is called; while it is null, requestData does nothing.
     */
    var requestFunction: (suspend (HashMap<String, String>) -> Response<LocationDetail>)? = null
    val tabs = listOf(
        MainContainerTab(
            "/app/location/heat",
            getApplication<MainApplication>().getString(R.string.hash_tag_tab_hotest)
        ),
        MainContainerTab(
            "/app/location/latest",
            getApplication<MainApplication>().getString(R.string.hash_tag_tab_newest)
        )
    )

    /**
     * The page starts on the latest tab, the second entry in tabs.
     */
    val tabPath = MutableLiveData("/app/location/latest")
    val scrollOffset = MutableLiveData<Int>()
    val locationName = MutableLiveData<String>()
    val locationDetail = MutableLiveData<LocationDetail>()
    val scrollSignal = MutableLiveData<Any>()

    fun requestData() {
        requestFunction?.let { request ->
            requestApi<LocationDetail>(request, {
                val detail = it.body()
                // A successful response with no body leaves the earlier detail in place.
                if (detail != null) {
                    locationDetail.value = detail
                }
            }, onErrorBody = {
                // release the error body of the failed response
                it?.errorBody()?.close()
            }, onErrorMessage = { _ -> }, onEmptyResponse = { _ -> })
        }
    }

}
