/*
 * Holds follow-screen state as LiveData and starts the follow request. follow returns at once if
 * the author is already followed. It marks followed right away only when the mode is 2. It then
 * hands the request and its success, failure, crash and finally handlers to requestApi.
 */
package app.detail.cue

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.feed.list.FeedListState
import com.zensarel.hlg.model.main.feed.Author

/**
 * 关注操作VM
 * */
class FollowViewModel(application: Application) : AndroidViewModel(application) {
    // 目标作者
    var author = MutableLiveData<Author?>(null)

    var followed = MutableLiveData(false)

    // 关注样式
    var followMode = MutableLiveData<FeedListState>(FeedListState.NORMAL)

    var authors = MutableLiveData<Array<Author>?>(null)

    var count = MutableLiveData<Int?>(null)

    var source = "0"
    // toast
    val toast = MutableLiveData<String>()

    var hasMoreData = MutableLiveData<Boolean?>(null)

    var loading = MutableLiveData(false)

    /**
     * Call this on the main thread, because it sets LiveData values directly.
     */
    fun follow(context: Context, showFollowMode: Int) {
        // A null value counts as not followed, so only an explicit true blocks a repeat request.
        if (followed.value == true) return
        // 设置关注状态
        if (showFollowMode == 2) followed.value = true
        loading.value = false
        // showFollowMode is passed on to the success handler, so how the result is applied can
        // depend on the mode.
        requestApi(
            block = { LoadAtListCoroutine() },
            success = { ApplyListResultCoroutine(it, showFollowMode) },
            failure = { ListErrorCoroutine(context, it) },
            crash = { ListFailureCoroutine(it) },
            finally = { ListFinishedCoroutine(it) },
        )
    }
}
