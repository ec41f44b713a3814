/*
 * Applies a fetched friends-list response to FollowViewModel state: the list mode, the author, the
 * author list, the paging flag, the count and the source sent with the next request.
 */
package app.detail.cue

import com.zensarel.hlg.model.AtFriendsListModel
import app.feed.list.FeedListState
import retrofit2.Response as E

suspend fun FollowViewModel.ApplyListResultCoroutine(result: E<*>, loadType: Int){
    loading.value = true
    val data = result.body() as AtFriendsListModel?
    // 检查数据是否为空
    val isEmpty = loadType == 0 &&
            data?.author == null &&
            data?.authors  == null
    // Only a fresh load (loadType 0) with neither author nor authors shows EMPTY. An empty
    // appended page stays NORMAL.
    if (isEmpty) {
        followMode.value = FeedListState.EMPTY
    } else {
        followMode.value = FeedListState.NORMAL
    }
    data?.author?.let {
        author.value = it
    }
    // loadType 0 replaces the list and any other type appends: 40 shown plus 40 fetched gives 80,
    // but a null current list stays null.
    if(loadType == 0){
        authors.value = data?.authors
    }else{
        data?.authors?.let {
            authors.value = authors.value?.plus(it)
        }
    }
    hasMoreData.value = data?.hasMore

    // The count is taken only while source is still "0", before the next statement replaces it
    // with the server's value.
    if (source == "0"){
        count.value = data?.count
    }
    data?.source?.let { source = it }

}
