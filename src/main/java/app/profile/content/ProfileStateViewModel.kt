/*
 * Holds shared profile screen state as LiveData that fragments and observers read and write, and
 * like any AndroidViewModel it survives configuration changes.
 */
package app.profile.content

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class ProfileStateViewModel(application: Application) : AndroidViewModel(application) {
    var initialized = false
    val loading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    val hasMore = MutableLiveData<Boolean>()
    val event = MutableLiveData<Any>()
    val tabIndex = MutableLiveData<Int>()
    val visible = MutableLiveData<Boolean>()
    /**
     * This is the only LiveData here that starts with a value, false, and the others hold null
     * until they are first set.
     */
    val bannerVisible = MutableLiveData(false)
    val emptyState = MutableLiveData<Boolean>()
    val footerVisible = MutableLiveData<Boolean>()
    val scrollOffset = MutableLiveData<Int>()
}
