/*
 * Loads second-level hash tags for a parent tag one page at a time and accumulates them in
 * hashTagsLiveData. Each response's lastId is sent with the next request. isLoading and hasMore
 * block overlapping calls and stop loading after the final page.
 */
package app.publish.hashtag.subgroup.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.HashTagApi
import app.api.requestApi
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.hashtag.SubGroupResp

class HashTagSubGroupCardViewModel(application: Application) : AndroidViewModel(application){

    var page = 0
    var hasMore = true
    private var isLoading = false
    private var pageSize = 20
    private var lastId = "0"
    val hashTagsLiveData = MutableLiveData<List<HashTag>>()

    fun requestSubGroup(tag:HashTag?) {
        // isLoading is cleared in finally, so a failed request does not block later ones.
        if(isLoading || !hasMore) return
        isLoading = true
        requestApi<SubGroupResp>(
            block = {
                HashTagApi.createService().getLevel2Tags(tag?.id?:"", lastId, pageSize)
            },
            success = {
                it.body()?.let {
                    hasMore = it.hasMore
                    lastId = it.lastId
                    val hashTags = hashTagsLiveData.value
                    if(hashTags.isNullOrEmpty()) {
                        hashTagsLiveData.value = it.list.toMutableList()
                    } else {
                        (hashTags as MutableList).addAll(it.list)
                        hashTagsLiveData.value = hashTags
                    }
                    // page holds the size of the last page received (for example 20), not a page
                    // index.
                    page = it.list.size
                }
            },
            finally = {
                isLoading = false
            }
        )
    }
}
