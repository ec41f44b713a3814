/*
 * Holds the recommend screen's flags, feed state and last result as LiveData. It sends at most one
 * refresh or load-more at a time through the function given to setRequestFunction, and without
 * that function nothing is sent.
 */
package app.tagsearch.recommend

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import com.zensarel.hlg.model.tagsearch.TagSearchAllResp
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import retrofit2.Response as A

class TagSearchRecommendViewModel(application: Application) : AndroidViewModel(application) {
    private var requestFunction: (suspend (HashMap<String, String>) -> A<TagSearchAllResp>)? = null
    var requestType = 0
    val refreshing = MutableLiveData(false)
    val loadingMore = MutableLiveData(false)
    val initialLoading = MutableLiveData<Boolean?>()
    val errorMessage = MutableLiveData<String?>()
    val feedState: MutableLiveData<FeedListState> = MutableLiveData(FeedListState.NORMAL)
    /**
     * Keeps the last non-null body; a later empty body does not clear it.
     */
    val result = MutableLiveData<TagSearchAllResp?>()
    val loading = MutableLiveData(false)

    fun setRequestFunction(requestFunction: suspend (HashMap<String, String>) -> A<TagSearchAllResp>) {
        this.requestFunction = requestFunction
    }

    // requestType 1 is a refresh, any other value loads more
    fun requestData(requestType: Int) {
        this.requestType = requestType
        // While either flag is true, a new call sends nothing: requestData(2) during a refresh
        // returns without a request.
        if (refreshing.value != true && loadingMore.value != true) {
            if (requestType == 1) {
                refreshing.value = true
            } else {
                loadingMore.value = true
            }
            loading.value = false

            // A local copy is needed because a mutable property cannot be smart-cast to non-null.
            val x = requestFunction
            if (x!=null) {
                // Callbacks: success, error response, failure, completion
                requestApi(null, { x(it ?: HashMap()) }, {
                    loading.value = true
                    it.body()?.let {
                        result.value = it
                    }
                    // When an earlier result is kept, a null body still gives NORMAL; EMPTY comes
                    // only when no body has ever arrived.
                    if (result.value == null) {
                        feedState.value = FeedListState.EMPTY
                    } else {
                        feedState.value = FeedListState.NORMAL
                    }
                }, {
                    loading.value = false
                    errorMessage.value = ((it)?.errorBody())?.string()
                    feedState.value = FeedListState.ERROR

                },{
                    loading.value = false
                    feedState.value = FeedListState.ERROR

                },{
                    // Uses the captured parameter, not the field, so only the flag set at the
                    // start of this call is cleared.
                    if (requestType == 1) {
                        refreshing.value = false
                    } else {
                        loadingMore.value = false
                    }
                })
            }
        }
    }
}
