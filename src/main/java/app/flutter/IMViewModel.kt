package app.flutter

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.base.event.EventCenter
import app.im.IMManager
import app.im.ListCallback
import app.imsdk.listener.ConversationChangeCallback
import app.utils.ToastUtils
import com.kwai.imsdk.KwaiConversation
import com.zensarel.hlg.R
import com.zensarel.hlg.model.message.ProfileAuthor
import com.zensarel.hlg.model.message.ProfileAvatarResp
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import e.s.h.x

/**
 * The conversations of the message tab: the list of category 0, the unread counts (mentionCount: all of them;
 * unreadCount: those past the first four, which the head row shows as avatars) and the profiles of the first four.
 */
class IMViewModel(application: Application) : AndroidViewModel(application) {
    val conversations = MutableLiveData<List<KwaiConversation>>()
    val feedState = MutableLiveData<FeedListState>()
    val profileAuthors = MutableLiveData<Map<String, ProfileAuthor>>()
    val unreadCount = MutableLiveData<Int>()
    val mentionCount = MutableLiveData<Int>()

    /** Listens to the IM link's conversation changes (once a process) and loads the conversations. */
    fun subscribeOnlineStatus() {
        if (!listening) {
            listening = true
            IMManager.kwaiIMManager.addConversationListener(object : ConversationChangeCallback {
                override fun onConversationListChanged(type: Int, changedList: List<KwaiConversation>) {
                    EventCenter.myConversationObservable.value = Any()
                }

                override fun onConversationListUpdated(type: Int, changedList: List<KwaiConversation>) {
                    EventCenter.myConversationObservable.value = Any()
                }
            })
        }
        subscribeConversations()
    }

    /** The profile request's tries for the head row (ConversationListCallback asks again while it answers no author, up to 3). */
    var pageIndex = 0

    fun subscribeConversations() {
        val callback = ConversationListCallback(this)
        IMManager.kwaiIMManager.loadConversationList(0, PAGE_SIZE, null, object : ListCallback<List<KwaiConversation>>() {
            override fun onSuccess(list: List<KwaiConversation>?) {
                feedState.value = FeedListState.NORMAL
                callback.a(list)
            }

            override fun onError(errorCode: Int, errMsg: String?) {
                feedState.value = FeedListState.ERROR
                callback.onError(errorCode, errMsg ?: "")
            }
        })
    }

    fun copyConversations(list: List<KwaiConversation>): List<KwaiConversation> = ArrayList(list)

    /** The profiles of the given users (comma-separated ids). */
    suspend fun getProfileAvatar(userIds: String): ProfileAvatarResp? = MessageCardApi.getApi().getProfiles(userIds).body()

    fun markAsRead(conversation: KwaiConversation, showErrorToast: Boolean) {
        IMManager.kwaiIMManager.markRead(conversation, object : x {
            override fun onSuccess() {
                subscribeConversations()
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (showErrorToast) {
                    ToastUtils.show(Toast.makeText(getApplication(), R.string.network_error, Toast.LENGTH_SHORT))
                }
            }
        })
    }

    private companion object {
        const val PAGE_SIZE = 20
        var listening = false
    }
}
