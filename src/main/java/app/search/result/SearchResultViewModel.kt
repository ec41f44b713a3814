/*
 * Holds the search result screen's tab list and its observable state: selected tab path, query,
 * results, selected page, loading flag and a refresh trigger. It also keeps plain enter-type
 * strings and the session id.
 */
package app.search.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.base.FeatureConfig
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.MainContainerTab

class SearchResultViewModel(application: Application) : AndroidViewModel(application) {
    var enterType = ""
    var previousEnterType = ""
    var pendingEnterType = ""
    val refreshTrigger = MutableLiveData<Any>()
    val loading = MutableLiveData(false)
    /**
     * Starts on the all tab, which is the first entry of tabs in both branches.
     */
    val selectedTab = MutableLiveData("/app/search/result/all")
    val query = MutableLiveData<String>()
    val searchResults = MutableLiveData<List<HashTagSelectable>>()
    val selectedPage = MutableLiveData<Int>()
    /**
     * Built once at construction, so a later change to the hashtag flag is not reflected. List
     * order is the page order, so work sits at index 3 with hashtags shown and at index 2 without.
     */
    val tabs: List<MainContainerTab> = if (!FeatureConfig.isHashTagHidden()) {
         listOf(
            MainContainerTab(
                "/app/search/result/all", application.getString(R.string.search_result_all)
            ),
            MainContainerTab(
                "/app/search/result/user", application.getString(R.string.search_result_user)
            ),
             MainContainerTab(
                 "/app/search/result/hashtag", application.getString(R.string.search_result_hashtag)
             ),
            MainContainerTab(
                "/app/search/result/work", application.getString(R.string.search_result_work)
            )

        )
    }else{
        listOf(
            MainContainerTab(
                "/app/search/result/all", application.getString(R.string.search_result_all)
            ),
            MainContainerTab(
                "/app/search/result/user", application.getString(R.string.search_result_user)
            ),
            MainContainerTab(
                "/app/search/result/work", application.getString(R.string.search_result_work)
            )

        )
    }

    /**
     * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var searchSessionId:String
}
