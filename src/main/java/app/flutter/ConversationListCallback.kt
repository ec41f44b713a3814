/*
 * Handles the IM SDK's conversation-list load: an error is only reported, while success reads the
 * manager's cached conversations and processes them in a main-thread coroutine. It publishes a
 * copy of the list and the unread totals to the view model. It then fetches profile authors for
 * the first four non-aggregate targets, posts a FollowEvent for each author and publishes the
 * authors keyed by user id. viewModel.pageIndex is the retry counter for the author fetch.
 */
package app.flutter

import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.metrics.ImStateReporter
import app.follow.model.FollowStatus
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.imsdk.KwaiConversation
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.model.message.ProfileAuthor
import com.zensarel.hlg.model.message.ProfileAvatarResp
import app.im.IMManager
import e.s.h.P
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 加载会话列表 成功 且完成获取作者信息
 * 会话列表和作者信息均在此一次性获取返回由IMViewModel维护以供使用
 */
class ConversationListCallback(private val viewModel: IMViewModel): P<List<KwaiConversation>>(){
    override fun onError(errorCode: Int, errMsg: String) {
        ImStateReporter.reportConversationList("error", 0, errMsg, MainAppLike.getContext())
    }

    override fun a(conversations: List<KwaiConversation>?) {
        // The list comes from the manager's cache with argument 0, not from the callback's
        // conversations parameter.
        val conversationList = IMManager.kwaiIMManager.getCachedConversations(0)
        MainScope().launch {
            Timber.tag("IMViewModel").d("loadMoreConversationList ${conversationList?.size}")
            Timber.tag("IMViewModel").d("userId: " + KwaiSignalManager.getInstance().clientUserInfo.userId)
            ImStateReporter.reportConversationList("success", conversationList?.size ?: 0, "", MainAppLike.getContext())
            try {
                // return@launch leaves only the coroutine; the success report has already been
                // sent and no view-model value changes.
                if (conversationList == null) return@launch
                // 设置当前会话列表
                viewModel.conversations.value = viewModel.copyConversations(conversationList)
                var conversationAllUnreadCount = 0
                // 求得会话列表总未读数
                for (conversation in conversationList) {
                    conversationAllUnreadCount += conversation.unreadCount
                }
                // 最多拿前4条会话信息
                val takeList = if (conversationList.size > 4) {
                    conversationList.subList(0, 4)
                } else conversationList
                var userInfo = ""
                val imTargets = hashMapOf<String, ProfileAuthor>()
                var conversationVisibleUnreadCount = 0
                // 拉取当前会话列表第一页(最多4条)的作者信息
                takeList.forEach {
                    if(!it.isAggregate) {
                        // Targets build a comma-separated string, such as "a,b,", whose trailing
                        // comma is dropped before the request.
                        userInfo = "$userInfo${it.target},"
                    }
                    conversationVisibleUnreadCount += it.unreadCount
                }
                viewModel.mentionCount.value = conversationAllUnreadCount
                // mentionCount holds the total; unreadCount holds the unread count outside the
                // first four, for example 10 − 6 = 4.
                viewModel.unreadCount.value = conversationAllUnreadCount - conversationVisibleUnreadCount
                // 返回作者信息
                var res: ProfileAvatarResp? = null
                if (userInfo.isNotEmpty()) {
                    // The request is repeated while it returns an empty author list, for up to
                    // three attempts; a non-empty or null response stops the loop.
                    while (viewModel.pageIndex < 3) {
                        if (userInfo.endsWith(",")) userInfo = userInfo.dropLast(1)
                        res = viewModel.getProfileAvatar(userInfo)
                        if (res?.authors?.isEmpty() == true) viewModel.pageIndex++ else break
                    }
                    if (viewModel.pageIndex < 3) {
                        // map is used only for its side effects; a repeated userId overwrites the
                        // earlier entry in imTargets.
                        res?.authors?.map {
                            imTargets[it.userId] = it
                            EventBus.get().post(FollowEvent(it.userId, FollowStatus(it.following, it.followed)))
                        }
                        viewModel.pageIndex = 0
                    }
                }
                // This is published even when it is empty, for example when every one of the first
                // four conversations is aggregate.
                viewModel.profileAuthors.value = imTargets
            } catch (e: Exception) {
                // Any exception is only printed, and values assigned before the failure stay set.
                e.printStackTrace()
            }
        }
    }
}
