/*
 * Fetches one page of hashtag groups and rebroadcasts each returned hashtag on the event bus as a
 * HashTagSelectedEvent. requestData passes viewModelScope and the application context to
 * BaseApi.requestApi. The results go out as events and are not stored in hashTags or loadingState.
 */
package app.main.garnebex

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.BaseApi
import app.api.HashTagGroupApi
import app.reporting.util.Logger
import app.base.event.EventBus
import app.base.event.model.HashTagSelectedEvent
import com.zensarel.hlg.model.hashtag.HashTag

class PublishVideoPreloadViewModel(application: Application) : AndroidViewModel(application) {

    var hashTags = MutableLiveData<List<HashTag>>()

    /**
     * Sent as pageNo; it starts at "0", a null value also falls back to "0", and requestData never
     * advances it.
     */
    var cursor: String? = "0"

    var loadingState = MutableLiveData<Boolean>()

    fun requestData() {
        val context = getApplication<Application>()

        // Requests a page size of 10. In the success handler a null body returns early, so nothing
        // is logged or posted.
        BaseApi.requestApi(
            block = {
                HashTagGroupApi.createService().getHashTagGroup(
                    pageNo = cursor ?: "0",
                    pageSize = 10
                )
            },
            context = context,
            scope = viewModelScope,
            success = {
                val data = it.body() ?: return@requestApi
                Logger.log("video publish action 1 " + data)


                data.hashTagList?.forEach {
                    // Each tag in hashTagList becomes one event carrying its id and name; a null
                    // list is skipped.
                    EventBus.get().post(
                        HashTagSelectedEvent(it.id, it.name)
                    )
                }

                data.hashTagShowDtoList?.forEach {
                    // This list is posted after hashTagList, so a tag present in both lists yields
                    // two events.
                    EventBus.get().post(
                        HashTagSelectedEvent(it.id, it.name)
                    )
                }
            }
        )
    }

}
