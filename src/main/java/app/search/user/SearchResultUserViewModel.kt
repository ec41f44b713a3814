/*
 * Holds the state of a paged user search list and fetches pages through a supplied requester
 * function. A caller assigns requester, then calls requestData with 0 to start, 1 to refresh or 2
 * to load more. Each response updates users, hasMore, cursor, resultFlag and listState, and posts
 * each author's follow state to the EventBus. The refreshing and loadingMore flags act as a lock
 * so only one request runs at a time, and the finally branch releases whichever flag was set.
 */
package app.search.user

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.follow.model.FollowStatus
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.model.search.SearchUserResp
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import retrofit2.Response as A

class SearchResultUserViewModel(application: Application):AndroidViewModel(application) {
    //抓取数据请求
    var requester: (suspend (HashMap<String, String>) -> A<SearchUserResp>)? = null

    val refreshing = MutableLiveData<Boolean>(false)
    val loadingMore = MutableLiveData<Boolean>(false)

    //是否有更多数据
    val hasMore = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    var listState = MutableLiveData(FeedListState.NORMAL)

    //结果去向
    val route = MutableLiveData("/app/search/result/all")

    val requesting = MutableLiveData<Boolean>(false)
    var resultFlag =  MutableLiveData<Int>(1)//0没有结果 1有结果

    // 数据
    var cursor: String = "0"
    var users = MutableLiveData<MutableList<Author>>()

    /**
     * requestType 0 初始化   1下拉刷新  2上拉加载更多
     */
    fun requestData(requestType: Int) {
        // While a refresh or load is still in flight, any new call returns here and does nothing.
        if (refreshing.value == true || loadingMore.value == true) {
            return
        }
        if (requestType == 0) {
            cursor = "0"
        }
        // Types 0 and 2 both set loadingMore, so an initial load also blocks a refresh until it
        // finishes; only type 1 uses refreshing.
        when (requestType) {
            1 -> {
                refreshing.value = true
                cursor = "0"
            }
            else -> loadingMore.value = true
        }
        requester?.let { requester ->
            requesting.value = true
            // The block may receive a null map, which becomes an empty HashMap before the
            // requester is called.
            requestApi(block = { requester(it ?: HashMap()) },
                success = {
                    it.body()?.let { authors ->
                        resultFlag.value = if (authors.items.isNullOrEmpty())
                                0
                            else
                                1
                        authors.items?.forEach {author->
                            // 添加到总线 关注关系和被关注关系都记录 使者过程发生变化 ui可以立刻更新
                            EventBus.get().post(
                                FollowEvent(author.userId, FollowStatus(author.followStatus,author.followMeStatus))
                            )
                        }
                        // Types 0 and 1 replace the list; type 2 appends to the current list and
                        // reassigns it so observers of users are notified.
                        when (requestType) {
                            0, 1 -> users.value = authors.items?.toMutableList()
                            else ->  authors.items?.let {
                                val list = users.value
                                list?.addAll(it)
                                users.value = list
                            }
                        }

                        // EMPTY is judged on the whole list, so a load-more page with no items
                        // keeps NORMAL when earlier users exist.
                        listState.value = if (users.value.isNullOrEmpty()) FeedListState.EMPTY else FeedListState.NORMAL
                        hasMore.value = authors.hasMore
                        // The next page's cursor comes from the response; only types 0 and 1 reset
                        // it to "0".
                        cursor = authors.cursor
                    }
                    Unit
                },
                failure = {
                    errorMessage.value = it?.errorBody()?.string()
                    listState.value = FeedListState.ERROR
                },
                finally = {
                    requesting.value = false
                    when (requestType) {
                        // Clears the same flag that was set at the start, so types 0 and 2 release
                        // loadingMore.
                        1 -> refreshing.value = false
                        else ->  loadingMore.value = false
                    }
                },
                crash = {
                    listState.value = FeedListState.ERROR
                 }
            )
        }
    }


}
