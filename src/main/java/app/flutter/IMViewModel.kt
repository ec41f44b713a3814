package app.flutter

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.base.event.EventCenter
import app.im.IMManager
import app.im.ListCallback
import app.imsdk.listener.ConversationChangeCallback
import app.utils.ToastUtils
import com.kwai.imsdk.KwaiConversation
import com.zensarel.hlg.R
import com.zensarel.hlg.model.message.ProfileAuthor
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

    fun subscribeConversations() {
        IMManager.kwaiIMManager.loadConversationList(0, PAGE_SIZE, null, object : ListCallback<List<KwaiConversation>>() {
            override fun onSuccess(list: List<KwaiConversation>?) {
                val conversationList = list ?: emptyList()
                conversations.value = conversationList
                val all = conversationList.sumOf { it.unreadCount }
                val shown = conversationList.take(HEAD_COUNT)
                mentionCount.value = all
                unreadCount.value = all - shown.sumOf { it.unreadCount }
                feedState.value = FeedListState.NORMAL
                val userIds = shown.filter { !it.isAggregate }.joinToString(",") { it.target }
                if (userIds.isEmpty()) {
                    profileAuthors.value = emptyMap()
                    return
                }
                requestApi(block = { MessageCardApi.getApi().getProfiles(userIds) }, success = { response ->
                    profileAuthors.value = response.body()?.authors?.associateBy { it.userId } ?: emptyMap()
                })
            }

            override fun onError(errorCode: Int, errMsg: String?) {
                feedState.value = FeedListState.ERROR
            }
        })
    }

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
        const val HEAD_COUNT = 4
        var listening = false
    }
}
