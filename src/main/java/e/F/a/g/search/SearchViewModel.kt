/*
 * Holds search state shared by the result pages: the section list, the current route, the
 * scroll-up flag, the layout type, the search text, keyword and source, and the tab set. Observers
 * on the result pages read and republish resultsLiveData, and they check currentPathLiveData
 * before acting.
 */
package e.F.a.g.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.base.AppEnvironment
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.MainContainerTab

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    val placeholderLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Starts false; StaggeredScrollListener sets it on each idle scroll.
     */
    val hasMoreLiveData = MutableLiveData<Boolean>(false)

    /**
     * Starts at the all-results route, which ScrollToResultRunnable requires before it scrolls.
     */
    val currentPathLiveData = MutableLiveData("/app/search/result/all")

    var searchContent: String = ""

    var searchKeyword: String = ""

    var searchSource: String = ""

    /**
     * Only this class can replace the LiveData object, but other classes still set its value, as
     * SearchAllObserver and WorkCountObserver do.
     */
    var resultsLiveData = MutableLiveData<List<FeedItemHolder>>()
        private set

    val feedTypeLiveData = MutableLiveData<Int>()

    // The names the posts page's listeners use: the sections, the page shown, and whether the
    // list is away from its top.
    val items get() = resultsLiveData
    val route get() = currentPathLiveData
    val canScrollUp get() = hasMoreLiveData

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var searchSessionId: String

    // String ids: R.string.search_result_all, _user, _hashtag and _work
    val tabs = if (AppEnvironment.isLite()) listOf(
        MainContainerTab(
            "/app/search/result/all",
            application.getString(R.string.search_result_all), tabId = "/app/search/result/all"
        ),
        MainContainerTab(
            "/app/search/result/user",
            application.getString(R.string.search_result_user), tabId = "/app/search/result/user"
        ),
        MainContainerTab(
            "/app/search/result/work",
            application.getString(R.string.search_result_work), tabId = "/app/search/result/work"
        )
    ) else listOf(
        MainContainerTab(
            "/app/search/result/all",
            application.getString(R.string.search_result_all), tabId = "/app/search/result/all"
        ),
        MainContainerTab(
            "/app/search/result/user",
            application.getString(R.string.search_result_user), tabId = "/app/search/result/user"
        ),
        MainContainerTab(
            "/app/search/result/hashtag",
            application.getString(R.string.search_result_hashtag), tabId = "/app/search/result/hashtag"
        ),
        MainContainerTab(
            "/app/search/result/work",
            application.getString(R.string.search_result_work), tabId = "/app/search/result/work"
        )
    )
}
