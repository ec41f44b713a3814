/*
 * Holds the state of a nearby-location search screen and loads search results one page at a time.
 * requestData searches with the current input text and the paging cursor. Types 0 and 1 are full
 * loads that reset the cursor and drive `loading`, and every other type drives `loadingMore` when
 * the request finishes. On success it updates the list, footer visibility, cursor and list state.
 * On failure it sets ERROR and shows a network-error toast.
 */
package app.publish.poi

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.account.LocationRepository
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.toast.ToastUtils

/**
 * 搜索附近地址页viewmodel
 */

class LocationAddActivityViewModel(application: Application) :
    AndroidViewModel(application) {
    var resetOnSearch: Boolean = false
    val currentInputText = MutableLiveData<String>()
    val selectedLocation = MutableLiveData<LocationItem>()
    val pendingQuery = MutableLiveData<String>()

    /**
     * Paging cursor: "0" asks for the first page (a full load, type 0 or 1, starts there again). Each
     * success replaces it with the server's next cursor, and null falls back to "0" on the next request.
     */
    var cursor: String? = "0"

    /**
     * Ends each successful request as EMPTY or NORMAL, and becomes ERROR when a request fails.
     */
    var listState: MutableLiveData<FeedListState> = MutableLiveData(FeedListState.NORMAL)
    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
    var loadingMore: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Mirrors the server's hasMore flag after each successful request.
     */
    var footerVisible = MutableLiveData<Boolean>()

    val selectedName: MutableLiveData<String> = MutableLiveData("")
    val searchHint: MutableLiveData<String> = MutableLiveData("")
    var refreshSignal = MutableLiveData<Any>()

    /**
     * Stays null until the first successful load stores a list.
     */
    val locations: MutableLiveData<Array<LocationItem>?> = MutableLiveData()
    val noResults = MutableLiveData<Boolean>(false)

    /**
     * 获取分页系数，列表数据
     */
    fun requestData(requestType: Int, context: Context) {
        // Full loads raise the loading flag and restart paging, so the search below asks for the
        // first page.
        if (requestType == 0 || requestType == 1) {
            loading.value = true
            cursor = "0"
        }
        requestApi(
            block = {
                val keyword = currentInputText.value ?: ""

                LocationRepository.getInstance().searchLocation(keyword, cursor ?: "0", UserManager.getUserId(), 20)
            },
            success = {
                if (requestType == 2) {
                    // Only type 2 appends: with 20 items shown and a 20-item page, the list grows
                    // to 40. Every other type replaces the list outright.
                    val oldItems = locations.value
                    it.body()?.items?.let {
                        locations.value = if (oldItems == null) null else oldItems + it
                    }
                } else {
                    locations.value = it.body()?.items
                }
                footerVisible.value = it.body()?.hasMore
                cursor = it.body()?.cursor
                if (it.body()?.items != null) {
                    // A non-empty page clears the no-results flag, and an empty page leaves it
                    // unchanged.
                    if (it.body()?.items?.size!! > 0) {
                        noResults.value = false
                    }
                }
                val value1 = locations.value
                listState.value =
                    if (value1 != null && value1.isEmpty() && currentInputText.value.isNullOrEmpty().not()) {
                        // EMPTY needs a non-null empty list and non-blank input, so an empty
                        // result for blank input stays NORMAL.
                        FeedListState.EMPTY
                    } else {
                        FeedListState.NORMAL
                    }
            },
            crash = {
                listState.value = FeedListState.ERROR
                ToastUtils.show(
                    Toast.makeText(
                        context,
                        context.getString(R.string.network_error),
                        Toast.LENGTH_SHORT
                    )
                )
            },
            finally = {
                if (requestType == 1 || requestType == 0) {
                    // The flag cleared here matches the request type, so type 2 and any other
                    // non-full type end loadingMore instead.
                    loading.value = false
                } else {
                    loadingMore.value = false
                }
            })
    }

}
