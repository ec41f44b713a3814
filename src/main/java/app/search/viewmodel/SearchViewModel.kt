/*
 * Holds a full list of search result items built from a map of switch configs, and exposes a paged
 * or keyword-filtered subset of it through LiveData. loadSwitchConfigs fills the full list and
 * total count, and it must run before paging or searching can return anything. loadPage and
 * applyPageResult cut pages of five items and either replace the displayed list or append to it.
 * searchByKeyword replaces the displayed list with the matching items. fetchConfig separately
 * requests a remote config through an injected fetcher and publishes either its text or a toast
 * message.
 */
package app.search.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.GetConfigResp
import e.s.t.a.d_2
import retrofit2.Response as E

class SearchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Complete unpaged item list, replaced only by loadSwitchConfigs.
     */
    private val _allItems = MutableLiveData<MutableList<SearchResultItem>>()
    private val _displayedItems = MutableLiveData<MutableList<SearchResultItem>>()
    private val _totalCount = MutableLiveData(0)
    private val _hasMore = MutableLiveData(false)
    private val _searching = MutableLiveData(false)
    /**
     * Items per page, so page n covers indices (n-1)*5 through n*5-1.
     */
    private val pageSize = 5

    val displayedItems: MutableLiveData<MutableList<SearchResultItem>> get() = _displayedItems
    val totalCount: MutableLiveData<Int> get() = _totalCount
    val hasMore: MutableLiveData<Boolean> get() = _hasMore
    val searching: MutableLiveData<Boolean> get() = _searching

    private val _toastMsg = MutableLiveData<String>()
    val toastMsg: MutableLiveData<String> get() = _toastMsg

    private val _configText = MutableLiveData<String>()
    val configText: MutableLiveData<String> get() = _configText

    /**
     * Must be set before fetchConfig is called, because fetchConfig returns without doing anything
     * while this is null.
     */
    var configFetcher: (suspend (HashMap<String, String>) -> E<GetConfigResp>)? = null

    fun fetchConfig(context: Context) {
        val fetcher = configFetcher ?: return
        requestApi(
            requestFlow = fetcher,
            onData = { data ->
                val json = data.body()
                if (json != null) {
                    _configText.value = json.config.toString()
                }
            },
            onErrorBody = { _toastMsg.value = context.getString(R.string.search_tip_title) },
            onErrorMessage = { _toastMsg.value = context.getString(R.string.search_tip_title) },
            onEmptyResponse = { }
        )
    }

    /**
     * Sets searching only for refresh type 0; applyPageResult runs synchronously, so the flag is
     * set back to false before this returns.
     */
    fun loadPage(pageNum: Int?, refreshType: Int?) {
        _hasMore.value = false
        when (refreshType) {
            0 -> _searching.value = true
            else -> _searching.value = false
        }
        applyPageResult(pageNum, refreshType)
        _searching.value = false
    }

    fun loadSwitchConfigs(allSwitchConfig: Map<String, d_2>) {
        val configList = mutableListOf<SearchResultItem>()
        var index = 0
        allSwitchConfig.forEach { (k, v) ->
            try {
                configList.add(
                    SearchResultItem(
                        id = index.toLong(),
                        key = k,
                        switchConfig = v,
                        value = v.getValue(),
                        version = v.getPolicyType()
                    )
                )
            } catch (e: Exception) {
                // entries that cannot be converted are skipped
            }
            index++
        }
        _allItems.value = configList
        _totalCount.value = _allItems.value?.size ?: 0
    }

    /**
     * Builds a new list by scanning every item and keeping those whose index falls inside the
     * requested page's range.
     */
    fun pageItems(pageNum: Int?): MutableList<SearchResultItem> {
        val items = mutableListOf<SearchResultItem>()
        _allItems.value?.forEachIndexed { index, item ->
            if (pageNum != null) {
                // Example: pageNum 2 keeps indices 5 through 9, and a null pageNum acts as page 1.
                if (index >= (pageNum - 1) * pageSize && index < pageNum * pageSize) {
                    items.add(item)
                }
            } else {
                if (index >= 0 && index < 1 * pageSize) {
                    items.add(item)
                }
            }
        }
        return items
    }

    fun applyPageResult(pageNum: Int?, refreshType: Int?) {
        if (pageNum != null) {
            // Example: with 12 items, page 2 gives 12 > 10, so more remain, while page 3 gives 12
            // > 15, which is false.
            _hasMore.value = (_totalCount.value ?: 0) > pageNum * pageSize
        } else {
            _hasMore.value = false
        }
        when (refreshType) {
            1 -> {
                val cur = _displayedItems.value
                val page = pageItems(pageNum)
                // Appending does nothing while the displayed list is unset, and the same list
                // instance is assigned back so that observers are notified.
                cur?.addAll(page)
                _displayedItems.value = cur
            }

            else -> {
                // Any refresh type other than 1, null included, replaces the displayed list with
                // just this page.
                _displayedItems.value = pageItems(pageNum)
            }
        }
    }

    fun searchByKeyword(keyword: String) {
        _hasMore.value = false
        _searching.value = true

        val filtered = mutableListOf<SearchResultItem>()
        _allItems.value?.forEach { item ->
            if (item.key.contains(keyword)) filtered.add(item)
        }
        _displayedItems.value = filtered

        _searching.value = false
    }


}
