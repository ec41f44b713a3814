/*
 * Holds the profile screen's state as LiveData and starts its network calls through requestApi,
 * each with success, crash, failure and finally callbacks. The two profile request functions are
 * assigned from outside, and each load method calls its function only when it is set. loadProfile
 * shares one guard across refreshing and loadingMore. loadPublicProfile has its own loading flag,
 * so the two kinds of load can overlap. charge has no guard at all, and its result reaches the
 * fragment through chargeResult.
 */
package app.profile.content

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import com.zensarel.hlg.MainApplication
import com.zensarel.hlg.R
import com.zensarel.hlg.model.feedback.ChargeResultResp
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.hashtag.HashTagInfo
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.model.main.feed.BannerConfigDto
import com.zensarel.hlg.model.main.feed.ProfileResp
import retrofit2.Response

/**
 * 个人页 ViewModel。
 */
class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        /**
         * These route paths also serve as each tab's tabId. TabSelectObserver compares against the
         * same literal strings, so both places must change together.
         */
        const val TAB_PUBLISHED = "/app/main/content/profile/published"
        const val TAB_COLLECTED = "/app/main/content/profile/collected"
    }

    var currentHashTag: HashTag? = null
    /**
     * This is the busy flag for loadPublicProfile only. It is set there, and its finally step is
     * handed this view model.
     */
    var loading = false
    /**
     * Each request function receives the parameter map requestApi passes in, or an empty HashMap
     * when that map is null.
     */
    var profileRequest: (suspend (HashMap<String, String>) -> Response<ProfileResp>)? = null
    var publicProfileRequest: (suspend (HashMap<String, String>) -> Response<ProfileResp>)? = null

    /**
     * The order matters: published comes first and collected second, matching TabSelectObserver,
     * which treats index 0 as published.
     */
    val tabs: List<MainContainerTab> = listOf(
        MainContainerTab(
            TAB_PUBLISHED,
            getApplication<MainApplication>().getString(R.string.profile_tab_published),
            tabId = TAB_PUBLISHED,
        ),
        MainContainerTab(
            TAB_COLLECTED,
            getApplication<MainApplication>().getString(R.string.profile_tab_collected),
            tabId = TAB_COLLECTED,
        ),
    )

    val selectedTab = MutableLiveData(TAB_PUBLISHED)
    var author = MutableLiveData<Author>()
    var chargeEnabled = MutableLiveData<Boolean>()
    /**
     * refreshing and loadingMore both start false, so the first loadProfile call passes the guard.
     */
    val refreshing = MutableLiveData(false)
    val loadingMore = MutableLiveData(false)
    val message = MutableLiveData<String>()
    var tabIndex = MutableLiveData<Int>()
    val errorEvent = MutableLiveData<String>()
    var hasMore = MutableLiveData<Boolean>()
    var shareUrl = MutableLiveData<String>()
    var hashTagInfo = MutableLiveData<HashTagInfo>()
    var banner = MutableLiveData<BannerConfigDto>()
    var pageScrolling = MutableLiveData(false)
    var chargeResult = MutableLiveData<ChargeResultResp>()

    /** 加载个人资料，type 为 1 时标记为刷新，否则标记为加载更多。 */
    fun loadProfile(type: Int) {
        // While either flag is true any new call returns, so a refresh cannot start during a
        // load-more, nor a load-more during a refresh.
        if (refreshing.value == true || loadingMore.value == true) {
            return
        }
        // For example, loadProfile(1) raises refreshing, while loadProfile(0) or loadProfile(2)
        // raises loadingMore.
        if (type == 1) {
            refreshing.value = true
        } else {
            loadingMore.value = true
        }
        // Success goes to ProfileRefreshCoroutine, server failures to ProfileMessageCoroutine and
        // crashes to requestDataErrorCoroutine. The finally step gets the same type that chose the
        // flag above.
        profileRequest?.let { request ->
            requestApi(
                block = { request(it ?: HashMap()) },
                success = { ProfileRefreshCoroutine(this).invoke(it) },
                crash = { requestDataErrorCoroutine(it) },
                failure = { ProfileMessageCoroutine(this).invoke(it) },
                finally = { loadingResetCoroutine(this, type) },
            )
        }
    }

    /** 加载用户公开资料，加载中时不重复请求。 */
    fun loadPublicProfile() {
        if (loading) {
            return
        }
        // The flag is raised before the request starts, so a second call made before the request
        // finishes returns at the check above.
        loading = true
        publicProfileRequest?.let { request ->
            requestApi(
                block = { request(it ?: HashMap()) },
                success = { publicProfileCacheCoroutine(it) },
                finally = { hideLoadingCoroutine(this) },
            )
        }
    }

    /** The signed-in user's own profile loads the public profile (the avatar cache) as well. */
    fun loadMore() = loadPublicProfile()

    /**
     * Nothing stops overlapping calls, so each tap in ChargeClickListener sends its own request.
     * Crashes and failures each get their own coroutine, and the finally step runs
     * ChargeNoopCoroutine only for a non-null value.
     */
    fun charge(type: Int, currentUid: String, userId: String) {
        requestApi(
            block = { ChargeRequestCoroutine(type, currentUid, userId).invoke(it ?: HashMap()) },
            success = { ChargeResultCoroutine(this).invoke(it) },
            crash = { ChargeErrorCoroutine(this).invoke(it) },
            failure = { ChargeMessageCoroutine(this).invoke(it) },
            finally = { if (it != null) ChargeNoopCoroutine().invoke(it) },
        )
    }

}
