/*
 * Holds shared main-screen state as LiveData, together with route switching that remembers the
 * prior route, clearing the follow-tab red dot, and a permission check that raises
 * loadingLiveData.
 */
package app.main.garnebex

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.RedDotApi
import app.api.requestApi
import app.media.DisplayStateManager
import app.base.event.EventBus
import app.base.event.model.FollowTabEvent
import app.follow.model.FollowRefresh
import app.refresh.event.RefreshEvent

class MainCommonViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Only switchTab sets this, so it stays null until the first real route change.
     */
    var previousRoute: String? = null
        private set
    /**
     * Starts on the feed route; tabIndexLiveData starts at 0 and loadingLiveData at false, while
     * the other holders have no value until they are set.
     */
    val routeLiveData = MutableLiveData("/app/main/content/feed")
    val tabIndexLiveData = MutableLiveData(0)
    val showLiveData = MutableLiveData<Boolean>()
    val extraLiveData = MutableLiveData<Any>()
    val flagLiveData = MutableLiveData<Boolean>()
    val refreshLiveData = MutableLiveData<Any>()
    val tabLiveData = MutableLiveData<RefreshEvent>()
    val loadingLiveData = MutableLiveData<Boolean>(false)
    val alphaLiveData = MutableLiveData<Float>()
    val resumeSignal = MutableLiveData<Boolean>()
    val scrollToTop = MutableLiveData<Any>()
    val refreshTab = MutableLiveData<Any>()
    val feedRefresh = MutableLiveData<Boolean>()
    val exploreRefresh = MutableLiveData<Boolean>()
    val pageOffset = MutableLiveData<Float>()
    val navigationVisible = MutableLiveData<Boolean>()
    val followRefresh = MutableLiveData<FollowRefresh>()
    val resetScroll = MutableLiveData<Boolean>()

    /**
     * A call with the current route returns early, so a repeat never overwrites previousRoute;
     * from the feed route, switchTab("/x") leaves previousRoute as the feed route and
     * routeLiveData as "/x".
     */
    fun switchTab(tab: String) {
        if (routeLiveData.value == tab) return
        previousRoute = routeLiveData.value
        routeLiveData.value = tab
    }

    /**
     * Posts the event before issuing the request, so the local dot is cleared whatever the
     * request's outcome.
     */
    fun clearFollowDot() {
        EventBus.get().post(FollowTabEvent(false))
        requestApi(block = {
            RedDotApi.getApi().cleanRedDot()
        })
    }

    /**
     * loadingLiveData becomes true only inside the callback handed to checkPermission.
     */
    fun requestPermission(context: Context) {
        DisplayStateManager.checkPermission(context) { loadingLiveData.value = true }
    }
}
