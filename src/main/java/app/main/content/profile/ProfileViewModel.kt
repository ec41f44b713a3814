package app.main.content.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * AndroidViewModel state outlives configuration changes, unlike the fragments that observe it.
 */
class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    var hasLoaded: Boolean = false

    // 刷新标识
    var shouldRefresh: Boolean = false




    val authState = MutableLiveData<Boolean>()

    val feedRefresh: MutableLiveData<Boolean> = MutableLiveData()

    val profileLoading = MutableLiveData<Boolean>()

    val hasMoreData = MutableLiveData<Boolean>()

    val reloadTrigger = MutableLiveData<Any>()


    val publishNum = MutableLiveData<Int>()
    val collectEnabled = MutableLiveData<Boolean>()


    /**
     * Only followState starts with a value; the other LiveData fields stay unset, so observers get
     * nothing until a value is posted.
     */
    val followState = MutableLiveData(false)

    val tabSelected = MutableLiveData<Boolean>()

    val pendingLogin = MutableLiveData<Boolean>()

    val topTabBadge = MutableLiveData<Int>()

    var tabChanged = MutableLiveData<Boolean>()

    val tabScrollEnd = MutableLiveData<Boolean>()
}
