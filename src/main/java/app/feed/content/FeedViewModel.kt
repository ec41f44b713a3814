/*
 * Holds LiveData for the feed tabs, the loading flag, publish results and errors, and the selected
 * tab. Network calls run through BaseApi.requestApi on viewModelScope, and callers see their
 * results only through these LiveData fields.
 */
package app.feed.content

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.BaseApi
import app.api.PublishMsgApi
import app.api.TabClassApi
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.model.main.UgcPublish
import com.zensarel.hlg.model.main.feed.FeedTabResp
import kotlinx.coroutines.launch

class FeedViewModel(application: Application) : AndroidViewModel(application) {
    val feedTabs = MutableLiveData<FeedTabResp>()
    val loading = MutableLiveData<Boolean>(false)
    val selectedTabIndex = MutableLiveData<Int>(-1)
    val publishEvent = MutableLiveData<UgcPublish?>()
    val publishError = MutableLiveData<Throwable?>()
    val selectedTab = MutableLiveData<MainContainerTab?>()

    /**
     * Only raises the loading flag; loadFeed is what clears it again, in its finally block.
     */
    fun refresh() {
        viewModelScope.launch {
            loading.value = true
        }
    }

    fun fetchTabs() {
        // feedTabs gets the response body, and each emission rebuilds the pager through its observer.
        BaseApi.requestApi(
            block = { TabClassApi.getApi().getHomeLevel1() },
            scope = viewModelScope,
            context = getApplication<Application>(),
            success = { resp ->
                feedTabs.value = resp.body()
            }
        )
    }

    /**
     * Publishes the body only when it is non-null. The error is delivered to the main thread
     * asynchronously through postValue. The loading flag is cleared whether the call succeeds or
     * fails.
     */
    fun loadFeed(tabName: String? = null) {
        BaseApi.requestApi(
            block = { PublishMsgApi.getApi().getPublishMsg() },
            scope = viewModelScope,
            context = getApplication<Application>(),
            success = { resp ->
                resp.body()?.let { publishEvent.value = it }
            },
            crash = { e ->
                publishError.postValue(e)
            },
            finally = {
                loading.value = false
            }
        )
    }
}
