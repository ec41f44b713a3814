package app.tagsearch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zensarel.hlg.MainApplication
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.MainContainerTab

/**
 * Obtained through activityViewModels, so all fragments of one activity share this state.
 */
class TagSearchViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Typed Any because only the fact of an emission matters, not its value.
     */
    val refreshEvent = MutableLiveData<Any>()
    private val loading = MutableLiveData(false)
    val scrolling = MutableLiveData(false)
    /**
     * Starts empty, which SearchRouteObserver treats as no route selected.
     */
    val keyword: MutableLiveData<String> = MutableLiveData("")
    private var initialized: Boolean = false
    var tagName: MutableLiveData<String> = MutableLiveData()
    var tabName: MutableLiveData<String> = MutableLiveData("")
    var routeName: MutableLiveData<String> = MutableLiveData("")
    var pageFlag = MutableLiveData<Boolean>(false)
    val tabs = MutableLiveData<List<MainContainerTab>>()
    /**
     * Labels are read from application resources once, when the view model is created.
     */
    val searchTabs = listOf(
        IconItem(
            "/app/tagSearch/result/user",
            getApplication<MainApplication>().getString(R.string.tag_search_user),
            R.mipmap.icon_author_selected, 2
        ),
        IconItem(
            "/app/tagSearch/result/location",
            getApplication<MainApplication>().getString(R.string.tag_search_location),
            R.mipmap.icon_location_selected, 3
        ),
        IconItem(
            "/app/tagSearch/result/brand",
            getApplication<MainApplication>().getString(R.string.tag_search_brand),
            R.mipmap.icon_brand_selected, 4
        ),
        IconItem(
            "/app/tagSearch/result/goods",
            getApplication<MainApplication>().getString(R.string.tag_search_goods),
            R.mipmap.icon_product_selected, 5
        )
    )
    private val selectedRoute = MutableLiveData<String>()
    var refreshEnabled = MutableLiveData(true)
    /** The text searched for; every result page searches it. */
    val searchContent = MutableLiveData<String>()
    /** The place of the phone, as text, sent with each search; empty until it is known. */
    val latitude = MutableLiveData<String>()
    val longitude = MutableLiveData<String>()
    /** Set once the user asked for the place from the place results' tip. */
    val locationReady = MutableLiveData(false)
    /** True once the place of the phone is known. */
    val locationAvailable = MutableLiveData<Boolean>()
    /** Whether the shown result list can still scroll up (it is not at its top). */
    val canScrollUp = MutableLiveData(false)


    /**
     * A plain field, not LiveData, so changes are not observable. It keeps its value as long as
     * the view model lives.
     */
    fun setInitialized(value: Boolean) { initialized = value }

    /** Asks the pages to search nearby places again, as the place results' tip does. */
    fun refreshLocation(ready: Boolean) { locationReady.value = ready }
    fun isInitialized(): Boolean = initialized
}
