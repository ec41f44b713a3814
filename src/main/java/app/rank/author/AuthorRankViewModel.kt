/*
 * Loads the author ranking tab list from TabClassApi and exposes it together with a loading flag;
 * the other LiveData fields are not written here.
 */
package app.rank.author

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.TabClassApi
import app.api.requestApi
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.model.main.feed.AvatarMediaInfo

class AuthorRankViewModel(application: Application) : AndroidViewModel(application) {
    val tabs = MutableLiveData<List<MainContainerTab>>()
    var avatarInfo = MutableLiveData<AvatarMediaInfo>()
    var selectedPosition = MutableLiveData<Int>()
    val selectedRanking = MutableLiveData<AuthorRanking>()
    val loading = MutableLiveData<Boolean>()

    fun requestTabs() {
        // On success loading becomes true even when the body is null, in which case tabs keeps its
        // previous value; both failure callbacks set it false.
        requestApi(this,
            requestCall = {
                TabClassApi.getApi().getItemClass()
            },
            isSuccess = {
                it.body()?.let { classList ->
                    tabs.value = classList
                }
                loading.value = true
            },
            error = {
                loading.value = false
            },
            requestError = {
                loading.value = false
            }
        )

    }
}
