/*
 * Applies a member list response to the view model. It broadcasts each fan's follow status, then
 * replaces or appends the fan list depending on the request type. Finally it sets the empty or
 * normal state, the has-more flag and the page index; a null body changes nothing.
 */
package app.hashtag

import com.zensarel.hlg.model.hashtag.HashTagMemberListResp
import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.follow.model.FollowStatus
import app.feed.list.FeedListState
import retrofit2.Response as E

/**
 * 成员列表结果处理协程函数
 */
suspend fun handleMemberListResponse(viewModel: HashTagMemberListViewModel, type: Int, apiResponse: E<*>) {
    (apiResponse.body() as HashTagMemberListResp?)?.let {
        it.fans.forEach {
            EventBus.get().post(FollowEvent(it.user.userId, FollowStatus(it.user.followStatus, it.user.followMeStatus)))
        }
        // Types 0 and 1 replace the list, and any other type appends to the existing one.
        if(type == 0 || type == 1) {
            viewModel.fanList.value = it.fans.toMutableList()
        } else {
            val fans = viewModel.fanList.value
            // If the list is still null, nothing is appended and the value stays null, which the
            // check below treats as EMPTY.
            fans?.addAll(it.fans)
            viewModel.fanList.value = fans
        }
        if(viewModel.fanList.value.isNullOrEmpty()) {
            viewModel.state.value = FeedListState.EMPTY
        } else {
            viewModel.state.value = FeedListState.NORMAL
        }
        viewModel.hasMore.value = it.hasMore
        viewModel.pageIndex = it.pageIndex
    }
}
