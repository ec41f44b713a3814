package app.publish.poi

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.LocationRepository
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import kotlinx.coroutines.launch

/**
 * The place picker's state: the places found for the pending query (a page at a time), the one picked, the search
 * text and hint, and whether the list is empty, failed or has more.
 */
class LocationAddViewModel : ViewModel() {
    val locations = MutableLiveData<Array<LocationItem>>()
    val selectedLocation = MutableLiveData<LocationItem>()
    val selectedName = MutableLiveData<String>()
    val searchHint = MutableLiveData<String>()
    val pendingQuery = MutableLiveData<String?>()
    val noResults = MutableLiveData<Boolean>()
    val footerVisible = MutableLiveData<Boolean>()
    val listState = MutableLiveData<FeedListState>()
    /** Set by the recommend page once location permission is granted. */
    var resetOnSearch = false

    private var cursor = ""

    /** requestType 0 loads the first page again; any other type appends the next page. */
    fun requestData(requestType: Int, context: Context) {
        if (requestType == 0) cursor = ""
        viewModelScope.launch {
            try {
                val response = LocationRepository.getInstance()
                    .searchLocation(pendingQuery.value ?: "", cursor, UserManager.currentUserId(), PAGE_SIZE)
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    listState.value = FeedListState.ERROR
                    return@launch
                }
                val items = body.items ?: emptyArray()
                val all = if (requestType == 0) items else (locations.value ?: emptyArray()) + items
                cursor = body.cursor ?: ""
                locations.value = all
                footerVisible.value = body.hasMore
                listState.value = if (all.isEmpty()) FeedListState.EMPTY else FeedListState.NORMAL
            } catch (e: Exception) {
                listState.value = FeedListState.ERROR
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
