/*
 * Holds a paged hashtag list and its loading flags as LiveData for the screen to observe. Each
 * request is either a refresh or a next-page load, and its request, result and error steps go to
 * helper objects built with this view model.
 */
package app.hashtag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.feed.list.FeedListState
import com.zensarel.hlg.model.hashtag.HashTagListItem

class HashTagListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Reset to "0" whenever page 1 is requested.
     */
    var offset = "0"
    val pageSize = "20"
    
    val hashTagList = MutableLiveData<MutableList<HashTagListItem>>()
    
    val loadingMore = MutableLiveData(false)
    
    val refreshing = MutableLiveData(false)
    
    val hasMore = MutableLiveData(false)
    
    val errorMessage = MutableLiveData<String>()
    
    val loadState = MutableLiveData(FeedListState.NORMAL)
    
    fun requestHashTagList(pageIndex: Int, currentUserId: String) {
        // Only one request at a time: while a refresh or load-more runs, further calls are
        // dropped, not queued.
        if (refreshing.value == true || loadingMore.value == true) {
            return
        }
        
        // Page 1 means refresh; any other page number, e.g. 2 or 5 alike, counts as load-more.
        if (pageIndex == 1) {
            refreshing.value = true
            offset = "0"
        } else {
            loadingMore.value = true
        }
        
        requestApi(
            null,
            { HashTagListRequestCoroutine(this, currentUserId)(it) },
            { HashTagListResultCoroutine(this, pageIndex)(it) },
            { HashTagListErrorMessageCoroutine(this)(it) },
            { HashTagListErrorCoroutine(this)(it) },
            {
                // Until this callback clears both flags, the guard above rejects new requests.
                refreshing.value = false
                loadingMore.value = false
            }
        )
    }
}
