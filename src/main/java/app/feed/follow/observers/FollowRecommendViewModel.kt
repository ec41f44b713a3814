/*
 * Loads pages of recommended users through an injected suspend request function, and publishes the
 * list, the paging cursor, the state and the loading flags as LiveData. setRequestFunction must
 * run before requestData, or no request is sent. requestData is the only entry point. Types 0 and
 * 1 reset the cursor and replace the list, and type 2 appends to it. The loadingNewest and
 * loadingOlder flags stop requests from overlapping and are cleared in the last callback. Each
 * response with a body also posts one follow-status event per user on the EventBus.
 */
package app.feed.follow.observers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.follow.model.FollowStatus
import com.zensarel.hlg.model.follow.FollowRecommend
import com.zensarel.hlg.model.follow.FollowRecommendUserResp
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import retrofit2.Response as A
import timber.log.Timber

/**
 * Follow接口返回值最外层对接
 * */
class FollowRecommendViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays null until setRequestFunction supplies it, and requestData sends a request only while
     * it is set.
     */
    private var requestFunction: (suspend (map: HashMap<String, String>) -> A<FollowRecommendUserResp>?)? =
        null

    fun setRequestFunction(requestFunction: (suspend (map: HashMap<String, String>) -> A<FollowRecommendUserResp>?)) {
        this.requestFunction = requestFunction
    }

    val errorMessage = MutableLiveData<String>()
    /**
     * Page counter kept as a decimal string. It is reset to "0" for types 0 and 1 and goes up by
     * one after each response that has a body, e.g. "0" becomes "1" and then "2".
     */
    var cursor = "0"
    val refreshing = MutableLiveData<Boolean>()
    val state = MutableLiveData(FeedListState.NORMAL)
    val loadingNewest = MutableLiveData(false)
    val loadingOlder = MutableLiveData(false)
    val recommendList = MutableLiveData<MutableList<FollowRecommend>>()
    val hasMore = MutableLiveData(false)

    fun requestData(requestType: Int) {
        // Types 0 and 1 start from scratch: the cursor goes back to "0" and refreshing becomes
        // true, even when another load is already running and this request is later dropped.
        if (requestType == 1 || requestType == 0) {
            cursor = "0"
            refreshing.value = true
        }

        // A request starts only when neither flag is set. Types 0 and 2 mark loadingNewest and
        // type 1 marks loadingOlder. Any other type sets no flag but still sends a request.
        if (loadingOlder.value != true && loadingNewest.value != true) {
            when (requestType) {
                0 -> loadingNewest.value = true
                1 -> loadingOlder.value = true
                2 -> loadingNewest.value = true
            }
            requestFunction?.let {
                val map = HashMap<String, String>()
                map["request_type"] = requestType.toString()
                // The request function is called with the params it is given or, if those are
                // null, with the map built here. Its result is forced non-null.
                requestApi(
                    map,
                    { params -> it(params ?: map)!! },
                    {
                        if (it.body() != null) {
                            // The cursor advances only when a body arrived, e.g. "2" becomes "3".
                            cursor = "${cursor.toInt() + 1}"
                            if (requestType == 1 || requestType == 0) {
                                recommendList.value = it.body()!!.users.toMutableList()
                            } else {
                                // Type 2 appends in place to the list already held. If that list
                                // is still null, nothing is added and recommendList stays null.
                                val list = recommendList.value
                                list?.addAll(it.body()!!.users)
                                recommendList.value = list
                            }
                            refreshing.value = it.body()?.refreshing
                            hasMore.value = it.body()?.hasMore

                            it.body()?.let {
                                updateFollowStatus(it)
                            }
                        } else {
                            // A missing body clears the list for every type except 2, so pages
                            // already shown survive a failed type 2 load.
                            if (requestType != 2) {
                                recommendList.value = null
                                state.value = FeedListState.EMPTY
                            }
                        }

                        // The final state depends on the list contents, so a refresh that returns
                        // no users also ends as EMPTY.
                        state.value =
                            if (recommendList.value.isNullOrEmpty()) FeedListState.EMPTY else FeedListState.NORMAL
                    },
                    {
                        // errorBody().string() reads the error body stream, which can be consumed
                        // only once.
                        errorMessage.value = it?.errorBody()?.string()
                        state.value = FeedListState.ERROR
                    },
                    {
                        state.value = FeedListState.ERROR
                    },
                    {
                        // Clears the flag that matches the one set above: type 1 clears
                        // loadingOlder and every other type clears loadingNewest.
                        if (requestType == 1) {
                            loadingOlder.value = false
                        } else {
                            loadingNewest.value = false
                        }
                    })
            }
            return
        }

        // a load is already running: a repeat of the same kind is ignored, otherwise the other flag is cleared
        if (loadingOlder.value == true && requestType == 1) {
            return
        }
        if (loadingNewest.value == true && requestType == 2) {
            return
        }
        // Neither branch retries, so the request is dropped. For example, a type 0 request while
        // loadingNewest is busy clears loadingOlder and sends nothing, though the cursor and
        // refreshing were already reset above.
        if (loadingOlder.value == true) {
            loadingNewest.value = false
        } else {
            loadingOlder.value = false
        }
    }

    /**
     * Posts one FollowEvent per user in the response, built from that user's id, followStatus and
     * followMeStatus.
     */
    fun updateFollowStatus(it: FollowRecommendUserResp) {
        it.users.forEach {
            Timber.tag("follow fix : FollowActionUpdate ${it.user.userId} ${it.user.followStatus}")
            EventBus.get()
                .post(FollowEvent(it.user.userId, FollowStatus(it.user.followStatus, it.user.followMeStatus)))
        }
    }
}
