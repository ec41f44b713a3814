package app.hashtag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.base.event.EventBus
import app.base.event.model.FollowEvent2
import app.follow.model.FollowStatus
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.model.main.feed.HashTagDetail

/**
 * The hashtag page: its two feed tabs (hot and latest, each known by its route), the tab shown, the hashtag's
 * detail (header, members, chat) and the header's scroll state.
 */
class HashTagViewModel(application: Application) : AndroidViewModel(application) {
    val tabs = listOf(
        MainContainerTab("/app/hashtag/heat", application.getString(R.string.hash_tag_tab_hotest), "/app/hashtag/heat", "/app/hashtag/heat"),
        MainContainerTab("/app/hashtag/latest", application.getString(R.string.hash_tag_tab_newest), "/app/hashtag/latest", "/app/hashtag/latest")
    )
    val selectedSort = MutableLiveData<String?>()
    val selectedTab = MutableLiveData<String>()
    val hashTagDetail = MutableLiveData<HashTagDetail>()
    val detail get() = hashTagDetail
    val scrollOffset = MutableLiveData<Int>()
    val expandEvent = MutableLiveData<Boolean>()
    /** Asks every feed tab to reload from the start; a tab clears it with loadListOver(). */
    val sendAllTabFeedShowedEvent = MutableLiveData<Boolean>()
    val scrollToTop = MutableLiveData<Any>()

    fun loadListOver() {
        sendAllTabFeedShowedEvent.value = false
    }

    var hashTagId: String = ""
        private set
    val tagId get() = hashTagId

    fun setHashTagId(id: String?) {
        hashTagId = id ?: ""
    }

    /** Loads the detail; a failed request leaves the last one shown. */
    fun requestData() {
        requestApi(block = { requestHashTagDetail() }, success = { response ->
            response.body()?.let {
                // The membership goes to the follow state, as My groups posts it: member 0, else 1.
                EventBus.get().post(FollowEvent2(it.id, FollowStatus(if (it.isFollowed) 0 else 1)))
                hashTagDetail.value = it
            }
        })
    }
}
