package app.hashtag

import app.api.HashTagService

/**
 * 请求成员列表协程函数
 */
suspend fun requestMemberListCoroutine(viewModel: HashTagMemberListViewModel, hashTagId: String) =
    HashTagService.createService().getGroupMembers(
        hashTagId,
        viewModel.pageIndex,
        viewModel.pageSize
    )
