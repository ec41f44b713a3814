/*
 * Backs the discovery screen with LiveData fed by three separate network calls: the search switch,
 * the tab list and the discovery detail list. Detail and tab loads each have a boolean guard that
 * drops a new call while one is in flight, and each guard is cleared in the request's finally
 * block so the next call can run. requestData also turns the detail outcome into a FeedListState
 * for the list view.
 */
package app.discovery.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.BaseApi
import app.api.DiscoveryPageApi
import app.api.SearchSwitchApi
import app.api.requestApi
import app.feed.list.FeedListState
import com.zensarel.hlg.model.discovery.Discovery
import com.zensarel.hlg.model.main.feed.FeedTabResp
import kotlinx.coroutines.launch
import java.util.HashMap

class DiscoveryViewModel(application: Application) : AndroidViewModel(application) {
    var requesting = false
    val discoveries = MutableLiveData<List<Discovery>>()
    val loading = MutableLiveData<Boolean>()
    val requestSwitch = MutableLiveData<Boolean>(false)
    var state = MutableLiveData(FeedListState.NORMAL)
        private set

    fun resolvePath(path: String, success: (url: String) -> Unit) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            changeCoverLauncher(path, success)
        }
    }

    fun requestSwitch() {
        // A response without a body sets the switch to null; a crash leaves the previous value in
        // place.
        this.requestApi(success = {
            requestSwitch.value = it.body()?.enabled
        }, block = {
            SearchSwitchApi.provider.getApi().checkSearchStatus()
        }, crash = {
        })
    }

    var tabListRequesting = false
    val tabs = MutableLiveData<FeedTabResp> ()
    val tabLoading = MutableLiveData(false)
    fun updateTabList(){
        // tabListRequesting is reset only in finally, so at most one tab request runs at a time.
        if (tabListRequesting) {
            return
        }
        tabListRequesting = true

        BaseApi.requestApi(
            scope = viewModelScope,
            context = getApplication(),
            block = {
                DiscoveryPageApi.getApi().getDiscoveryHome()
            },
            success = { response ->
                response.body()?.let {
                    // Here tabLoading ends true when there is no body, on failure or on a crash,
                    // and false only when tabs arrived.
                    tabs.value = it.copy(tabs = it.tabs)
                    tabLoading.value = false
                } ?: kotlin.run {
                    tabLoading.value = true
                }
                tabLoading.value = response.body() == null
            },
            failure = { code ->
                tabLoading.value = true
            },
            crash = { e ->
                tabLoading.value = true
            },
            finally = {
                tabListRequesting = false
            }
        )
    }

    fun requestData(requestType: Int) {
        // Calls made while a request is in flight are dropped, not queued.
        if (requesting) { return }
        requesting = true

        // request type 1 shows the loading indicator
        if (requestType == 1) {
            loading.value = true
        }

        requestApi(
            map = HashMap<String, String>().apply {
                // The type is also sent to the server, for example request type 2 sends "2".
                put("request_type", requestType.toString())
            },
            block = { DiscoveryPageApi.getApi().getDiscoveryDetail() },
            success = {
                if (it.body().isNullOrEmpty()) {
                    // A null or empty body gives EMPTY, yet discoveries is still set to that body.
                    state.value = FeedListState.EMPTY
                } else {
                    state.value = FeedListState.NORMAL
                }
                discoveries.value = it.body()
            },
            failure = {
                state.value = FeedListState.ERROR
            },
            crash = {
                timber.log.Timber.e(it)
                state.value = FeedListState.ERROR
            },
            finally = {
                if (requestType == 1) {
                    // Runs on success, failure and crash alike, so the indicator started for type
                    // 1 is always hidden.
                    loading.value = false
                }
                requesting = false
            },
        )
    }
}
