/*
 * Loads sub-group tags of a parent hash tag page by page and collects them in subGroups for
 * observers. A call to requestSubGroup is ignored while a request is in flight or once the server
 * reports no more pages; a successful response moves the cursor on and adds its tags.
 */
package app.hashtag.recommend.subgroup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.HashTagApi
import app.api.requestApi
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.hashtag.SubGroupResp

class HashTagSubGroupCardViewModel(application: Application) : AndroidViewModel(application) {
    val subGroups = MutableLiveData<MutableList<HashTag>>()
    var hasMore = true;
    var cursor = "0"
    var lastLoadCount = 0
    var pageSize = 20
    var loading = false

    fun requestSubGroup(hashTag: HashTag?) {
        if (!loading && hasMore) {
            loading = true
            requestApi(
                block = {
                    HashTagApi.createService().getLevel2Tags(
                        hashTag?.id ?: "",
                        cursor,
                        pageSize
                    );
                }, success = {
                    val resp = it.body() as SubGroupResp?
                    if (resp != null) {
                        hasMore = resp.hasMore
                        // The response's lastId becomes the cursor sent for the next page.
                        cursor = resp.lastId
                        val list = subGroups.value
                        // A null or empty current list starts a new list; later pages are appended
                        // to the existing one, and assigning it back notifies observers.
                        val tags = if (list.isNullOrEmpty()) {
                            resp.list.toMutableList()
                        } else {
                            list.addAll(resp.list)
                            list
                        }
                        subGroups.value = tags
                        lastLoadCount = resp.list.size
                    }
                },
                finally = { loading = false })
        }
    }
}
