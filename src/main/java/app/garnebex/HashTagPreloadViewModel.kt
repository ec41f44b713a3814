/*
 * Requests one page of hashtag groups and posts a HashTagSelectedEvent on the event bus for every
 * tag in the response. The data reaches listeners only through those events.
 */
package app.garnebex

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.BaseApi
import app.api.HashTagGroupApi
import app.base.event.EventBus
import app.base.event.model.HashTagSelectedEvent
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.publish.HashTagListPublishResp
import retrofit2.Response as A
import timber.log.Timber

class HashTagPreloadViewModel(application: Application) : AndroidViewModel(application) {

    val hashTags = MutableLiveData<List<HashTag>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Paging cursor sent with each request; null falls back to "0", the same as the start value.
     */
    var cursor: String? = "0"

    /**
     * Asks for 10 tags from the cursor in viewModelScope, so the call is cancelled when the model
     * is cleared; only success is handled.
     */
    fun requestHashTags() {
        BaseApi.requestApi<HashTagListPublishResp>(
                block = {
                    HashTagGroupApi.createService().getHashTagGroup(cursor ?: "0", 10)
                },
                success = {
                    handleHashTags(it)
                },
                context = getApplication(),
                scope = viewModelScope
        )
    }

    /**
     * A null body posts nothing. Show-list tags are posted before hashTagList tags, either list
     * may be null, and a tag found in both lists is posted twice.
     */
    private fun handleHashTags(resp: A<HashTagListPublishResp>) {
        resp.body()?.let { data ->
            Timber.w("video publish action 1 $data")
            data.hashTagShowDtoList?.let {
                it.forEach { hashTag ->
                    EventBus.get().post(HashTagSelectedEvent(hashTag.id, hashTag.name))
                }
            }
            data.hashTagList?.let {
                it.forEach { hashTag ->
                    EventBus.get().post(HashTagSelectedEvent(hashTag.id, hashTag.name))
                }
            }
        }
    }


}
