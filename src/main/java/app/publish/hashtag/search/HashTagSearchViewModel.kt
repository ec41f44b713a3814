/*
 * Keeps paged hashtag search state and creates a new user tag from the last searched keyword.
 * search sends the keyword with searchCursor, stores the returned cursor and hasMore flag, and
 * either replaces or extends searchResults. reset rewinds the cursor and makes the next result
 * replace the list. searchGeneration tags each request so only the newest one may change state or
 * clear the searching flag. createHashTag reads requestKey, so a search must run first, and
 * onCreateTopicSuccess must be assigned before a create succeeds.
 */
package app.publish.hashtag.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.HashTagApi
import app.api.requestApi
import app.util.ToastHelper
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.hashtag.HashTagSearch

class HashTagSearchViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * The held list is mutable: later pages are added into the same instance, which is then set
     * again.
     */
    val searchResults = MutableLiveData<MutableList<HashTagSearch>>()

    var offset = 0
    var hasMoreData = false
    private var searching = false
    /**
     * Incremented for each started request; a response whose captured value no longer matches is
     * ignored.
     */
    private var searchGeneration = 0
    /**
     * Paging token sent with each search; "0" starts from the first page.
     */
    var searchCursor = "0"
    var canSearch = true
    var refreshing = false

    lateinit var requestKey: String
        private set
    lateinit var onCreateTopicSuccess: (HashTag) -> Unit


    /**
     * searchResults is left as is; refreshing makes the next non-null response replace it.
     */
    fun reset() {
        searchCursor = "0"
        canSearch = true
        refreshing = true
    }

    fun createHashTag() {
        requestApi(
            block = {
                HashTagApi.createService().createUgcTag(mapOf("hashtagName" to requestKey))
            },
            success = {
                it.body()?.let { result ->
                    if (result.code == 0) {
                        // Uses the server's name when present, otherwise an empty string, together
                        // with requestKey.
                        onCreateTopicSuccess(HashTag(result.data?.name ?: "", requestKey, null))
                    } else {
                        ToastHelper.showToast(getApplication(), result.message)
                    }
                }
            }
        )

    }

    fun search(searchKey: String) {
        // A call for the same keyword made while a request is in flight is dropped, not queued;
        // a call for a different keyword supersedes it. `searching` is cleared only in `complete`.
        if (!searching || searchKey != requestKey) {
            // Checked after the duplicate filter, so a blocked call leaves requestKey and
            // searching unchanged.
            if (!canSearch) return
            searching = true
            requestKey = searchKey
            // Captured by both callbacks. Searching "a" and then "ab" gives generations 1 and 2,
            // so the late reply for "a" is dropped.
            val generation = ++searchGeneration
            requestApi(
                block = {
                    HashTagApi.createService().searchHashTags(searchKey, searchCursor)
                },
                success = { response ->
                    response.body()?.takeIf { generation == searchGeneration }?.let { data ->
                        offset = data.offset
                        searchCursor = data.cursor
                        hasMoreData = data.hasMore
                        val currentList = searchResults.value
                        val newList = data.list
                        // With refreshing true and 20 items shown, a 10-item reply replaces the
                        // list with those 10 and clears refreshing. A null list keeps refreshing
                        // set.
                        if (currentList.isNullOrEmpty() || refreshing) {
                            if (newList != null) {
                                searchResults.value = newList.toMutableList()
                                refreshing = false
                            }
                        } else {
                            if (newList != null) {
                                currentList.addAll(newList)
                                searchResults.value = currentList
                            }
                        }
                        // Overwrites the server offset set above, so offset ends as this page's
                        // size, or 0 when the list is null.
                        offset = newList?.size ?: 0
                    }
                },
                finally = {
                    if (generation == searchGeneration) searching = false
                }
            )
        }

    }

}
