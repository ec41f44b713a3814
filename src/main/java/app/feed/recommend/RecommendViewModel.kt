package app.feed.recommend

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import com.zensarel.hlg.model.main.feed.FeedTabResp

class RecommendViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Keeps the last non-null response body; failures leave it unchanged.
     */
    val feedTabLiveData: MutableLiveData<FeedTabResp> = MutableLiveData()
    /**
     * True after success, false after fail or error, null before any result.
     */
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    // The tab list loads once for the activity, when its first hashtag tab asks for this view model.
    init { requestTabList() }

    /**
     * Each call sends a new request; nothing here cancels or merges one already running.
     */
    fun requestTabList() {
        // The first and last parameters keep their defaults.
        requestApi(
            block = {
                requestTabFetch()
            },
            success = { response ->
                requestTabSuccess(this, response)
            },
            failure = {
                requestTabDone(this)
            },
            crash = { error ->
                requestTabError(this, error)
            },
        )
    }
}
