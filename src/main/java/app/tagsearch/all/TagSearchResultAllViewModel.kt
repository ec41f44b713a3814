/*
 * Runs the paged tag-search request through requestApi with an injected loader and publishes the
 * outcome as LiveData. On success it updates allResult and ugcTag, on failure errorMessage, and in
 * both cases feedState and footerShown. requesting and loadingMore act as a lock: a requestData
 * call is ignored while either is true or while no loader has been set.
 */
package app.tagsearch.all

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import com.zensarel.hlg.model.tagsearch.DiyTag
import com.zensarel.hlg.model.tagsearch.TagSearchAllResp
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import retrofit2.Response as A

class TagSearchResultAllViewModel(application: Application) : AndroidViewModel(application) {

    val requesting = MutableLiveData(false)
    val loadingMore = MutableLiveData(false)
    val scrolled = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val feedState = MutableLiveData(FeedListState.NORMAL)

    private var pageLoader: (suspend (HashMap<String,String>) -> A<TagSearchAllResp>)? = null

    fun setPageLoader(loader: (suspend (HashMap<String,String>) -> A<TagSearchAllResp>)?) {
        pageLoader = loader
    }

    private val endpoint = MutableLiveData("/app/tagSearch/result/all")

    val allResult = MutableLiveData<TagSearchAllResp>()

    private var requestType: Int = 1

    val footerShown = MutableLiveData(false)


    val ugcTag = MutableLiveData<DiyTag?>(null)

    fun requestData(requestType: Int) {
        // Stored before the guard, so it holds the last type asked for even when that call is
        // skipped. The callbacks below read the parameter, so finally clears the same flag this
        // call set.
        this.requestType = requestType
        if (requesting.value != true && loadingMore.value != true && pageLoader != null) {
            // type 1 is tracked by requesting, every other type by loadingMore
            if (requestType == 1){
                requesting.value = true
            } else {
                loadingMore.value = true
            }
            footerShown.value =false
            // A null argument from requestApi is replaced by an empty map before the loader runs.
            // footerShown stays false until a success arrives.
            pageLoader?.let { loader ->
                requestApi(
                    block = { loader(it ?: HashMap()) },
                    success = { resp ->
                        footerShown.value =true
                        resp.body()?.let { allResult.value = it; ugcTag.value = it.diyTag }
                        if (allResult.value?.results.isNullOrEmpty()){
                            // If the body is null, allResult keeps its previous value and the
                            // state follows the old results; a null body after a 3-entry result
                            // still gives NORMAL.
                            feedState.value = FeedListState.EMPTY
                        } else {
                            feedState.value = FeedListState.NORMAL
                        }
                    },
                    failure = {
                        footerShown.value =false
                        errorMessage.value = it?.errorBody()?.string()
                        feedState.value = FeedListState.ERROR
                    },
                    crash = {
                        footerShown.value =false
                        feedState.value = FeedListState.ERROR
                    },
                    finally = {
                        if (requestType == 1){
                            requesting.value = false
                        } else {
                            loadingMore.value = false
                        }
                    }
                )
            }
        }
    }
}
