package app.profile.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountApi
import app.media.AuthorStore
import com.zensarel.hlg.MainApplication
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * The school picker's state: the search text, the schools found for it, and the save of the
 * chosen school to the signed-in user's profile.
 */
class ChooseSchoolViewModel(application: Application) : AndroidViewModel(application) {
    val searchText = MutableLiveData<String>()
    val schools = MutableLiveData<List<String>>()
    val hasMore = MutableLiveData<Boolean>()
    val state = MutableLiveData<FeedListState>()
    val refreshing = MutableLiveData<Boolean>()
    /** True while the "no school" choice is offered, as it is before anything is typed. */
    val noSelection = MutableLiveData(true)
    val error = MutableLiveData<String>()
    val toast = MutableLiveData<String>()
    val saveSuccess = MutableLiveData<Boolean>()

    private var searchJob: Job? = null

    /**
     * Loads the first page of schools for the keyword; loadType 0 is a new search, 1 a pull to
     * refresh (a failed refresh keeps the list and reports the error).
     */
    fun search(loadType: Int, keyword: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val page = runCatching { SchoolApi.getApi().search(keyword, 0, 50) }.getOrNull()
                ?.takeIf { it.isSuccessful }?.body()
            ensureActive()
            refreshing.value = false
            if (page == null) {
                if (loadType == 1) error.value = keyword
                state.value = FeedListState.ERROR
                return@launch
            }
            schools.value = page.schools
            hasMore.value = page.hasMore
            state.value = if (page.schools.isEmpty()) FeedListState.EMPTY else FeedListState.NORMAL
        }
    }

    /** Saves the school (empty for none) with the rest of the stored profile unchanged. */
    fun save(school: String) {
        val app = getApplication<MainApplication>()
        val author = AuthorStore.authorLiveData().value
        viewModelScope.launch {
            try {
                val response = AccountApi.editProfile(
                    "", author?.nickName.orEmpty(), author?.gender.orEmpty(), author?.constellation.orEmpty(), "",
                    author?.birthday.orEmpty(), author?.locale.orEmpty(), author?.selfIntroduction.orEmpty(),
                    author?.social.orEmpty(), "", school
                )
                AuthorStore.saveUserProfile(app, response.userProfile)
                AuthorStore.authorLiveData().value?.let { saved ->
                    AuthorStore.update(saved.copy().also { it.locale = saved.locale; it.school = school })
                }
                saveSuccess.value = true
            } catch (e: Throwable) {
                toast.value = app.getString(R.string.network_error)
            }
        }
    }
}
