/*
 * Holds relation-screen state that is scoped to the activity, so each page's fragment sees the
 * same instance. The two tabs are fixed at construction with localized titles, and the current
 * route and keyword are exposed as mutable LiveData.
 */
package app.relation.fans

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zensarel.hlg.MainApplication
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.MainContainerTab

class RelationTabsViewModel(application: Application) : AndroidViewModel(application) {

    /** 标签 */
    private val tabs: List<MainContainerTab>

    /**
     * Starts on the follows route, which matches the first tab.
     */
    private val currentTabRoute = MutableLiveData("/app/relation/followed")

    /** Id of the user whose fans and follows are listed (the page's user_id). */
    val listState = MutableLiveData("")

    /** 关键字 */
    private var keyword = MutableLiveData("")

    //初始化
    init {
        // List order sets page order: follows at index 0, fans at 1. The application must be a
        // MainApplication.
        tabs = listOf(
            MainContainerTab(
                "/app/relation/followed",
                getApplication<MainApplication>().getString(R.string.profile_tab_follows)
            ),
            MainContainerTab(
                "/app/relation/fansfollows/fans",
                getApplication<MainApplication>().getString(R.string.profile_tab_fans)
            )
        )
    }

    /** 标签列表 */
    fun getTabs(): List<MainContainerTab> {
        return tabs
    }

    /** 当前路径 */
    fun getCurrentTabRoute(): MutableLiveData<String> {
        // Returns the mutable holder itself, so callers can both observe and set the route.
        return currentTabRoute
    }

    /** 关键字 */
    fun getKeyword(): MutableLiveData<String> {
        return keyword
    }
}
