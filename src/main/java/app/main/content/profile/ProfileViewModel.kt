/*
 * Holds the profile screen's shared flags and LiveData signals in an AndroidViewModel, so they
 * outlive the fragment's views. Plain vars such as hasLoaded, shouldRefresh, publishing and
 * publishFlag are read and written directly. The MutableLiveData fields carry signals for
 * observers such as ProfileTabsRefreshObserver, which treats tabSelected as a pulse and resets it
 * to false.
 */
package app.main.content.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zensarel.hlg.model.main.feed.Feed

class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    var hasLoaded: Boolean = false

    // 刷新标识
    var shouldRefresh: Boolean = false




    val authState = MutableLiveData<Boolean>()

    val feedRefresh: MutableLiveData<Boolean> = MutableLiveData()

    val profileLoading = MutableLiveData<Boolean>()

    val hasMoreData = MutableLiveData<Boolean>()

    /**
     * Typed Any, so any posted object serves as a trigger regardless of value.
     */
    val reloadTrigger = MutableLiveData<Any>()


    val publishNum = MutableLiveData<Boolean>()
    val collectEnabled = MutableLiveData<Boolean>()


    /**
     * Starts at false, unlike the other LiveData here, which hold no value until first set.
     */
    val followState = MutableLiveData(false)

    val tabSelected = MutableLiveData<Boolean>()

    val pendingLogin = MutableLiveData<Boolean>()

    val topTabBadge = MutableLiveData<Int>()

    /**
     * Declared var, so the field can be replaced; observers on the old instance would then get no
     * further changes.
     */
    var tabChanged = MutableLiveData<Int>()

    val tabScrollEnd = MutableLiveData<Boolean>()

    // 滚动到指定作品后置为 true（ScrollToFeedRunnable）
    val scrollToFeedRequest = MutableLiveData<Boolean>()

    // tab 列表追加 / 替换 / 刷新，以及列表是否可嵌套滚动
    val addFeedList = MutableLiveData<List<Feed>>()
    val replaceFeedList = MutableLiveData<List<Feed>>()
    val notifyListChanged = MutableLiveData<Any>()
    val enableScroll = MutableLiveData<Boolean>()

    // 发布中、发布结果与发布成功事件
    var publishing = false
    var publishFlag = false
    val publishSuccessEvent = MutableLiveData<Boolean>()

    // The names the published tab's PublishedFeedObserver reads them by
    fun hasFeeds() = publishNum
    fun isActive() = tabSelected
    fun feedState() = tabChanged
}
