/*
 * Holds the tag search screen's state as LiveData fields for loading, emptiness, keyword, tab
 * routing, the tab list, tab bar visibility and the title. It also builds a fixed list of four
 * search-type entries once, from string resources. It has no methods, so fragments and observers
 * read and write the fields directly. As an AndroidViewModel, it keeps this state across
 * configuration changes of its owner.
 */
package app.tagsearch.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zensarel.hlg.MainApplication
import app.tagsearch.IconItem
import com.zensarel.hlg.model.main.MainContainerTab

class TagSearchViewModel(application: Application) : AndroidViewModel(application) {
    val refreshTrigger = MutableLiveData<Any?>()
    val showLoading = MutableLiveData(false)
    val showEmpty = MutableLiveData(false)
    val searchKeyword = MutableLiveData("")
    var tabRoute = MutableLiveData<String?>()
    var lastQuery = MutableLiveData("")
    var pendingRoute = MutableLiveData("")
    var tabBarVisible = MutableLiveData(false)
    val tabs = MutableLiveData<List<MainContainerTab>?>()
    /**
     * A plain flag rather than LiveData, so changing it notifies no one; readers must check it
     * themselves.
     */
    var pendingRefresh = false
    /**
     * The labels are resolved once, in the constructor, and getApplication fails with a
     * ClassCastException if the application is not a MainApplication.
     */
    val searchTypes = listOf(
        IconItem("/app/tagSearch/result/user", getApplication<MainApplication>().getString(2131821389), 2131231173, 2),
        IconItem("/app/tagSearch/result/location", getApplication<MainApplication>().getString(2131821384), 2131231172, 3),
        IconItem("/app/tagSearch/result/brand", getApplication<MainApplication>().getString(2131821382), 2131231170, 4),
        IconItem("/app/tagSearch/result/goods", getApplication<MainApplication>().getString(2131821383), 2131231171, 5)
    )
    val searchTitle = MutableLiveData<String?>()
    var firstLoad = MutableLiveData(true)
}
