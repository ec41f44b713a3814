package app.profile.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountApi
import app.api.ProfileApi
import app.api.UploadApi
import app.media.AuthorStore
import com.zensarel.hlg.MainApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zensarel.hlg.base.UserManager
import kotlinx.coroutines.launch

/**
 * The profile editor's state: one value a field, filled from the signed-in user's profile. A
 * changed field is saved at once through the passport's profile update; profileState tells
 * whether the last save went through.
 */
class ProfileUpdater(application: Application) : AndroidViewModel(application) {
    val nickName = MutableLiveData<String>()
    val gender = MutableLiveData<String>()
    val birthday = MutableLiveData<String>()
    val selfIntroduction = MutableLiveData<String>()
    val avatar = MutableLiveData<String>()
    val school = MutableLiveData<String>()
    val locale = MutableLiveData<String>()
    val schoolArrowVisible = MutableLiveData<Boolean>()
    val profileState = MutableLiveData<Boolean>()
    val provinceList = MutableLiveData<List<String>>()
    val cityList = MutableLiveData<List<List<String>>>()

    init {
        // The region picker's provinces, each with its cities, from the data file that ships with the app.
        val regions: LinkedHashMap<String, List<String>> = application.assets.open("region.json").reader().use {
            Gson().fromJson(it, object : TypeToken<LinkedHashMap<String, List<String>>>() {}.type)
        }
        provinceList.value = regions.keys.toList()
        cityList.value = regions.values.toList()
    }

    /** The introduction as the content-privacy row shows it. */
    val privacy get() = selfIntroduction

    /**
     * The gender spinner's choice: its label, kept as the gender's code, and only when that code
     * differs (the spinner also reports the choice it opened with).
     */
    val spinnerValue = object : MutableLiveData<String>() {
        override fun setValue(value: String?) {
            val code = genderCode(value)
            if (code != gender.value) gender.value = code
        }
    }

    /** Loads the signed-in user's profile from the server into the fields. */
    fun loadData() {
        val userId = UserManager.currentUserId()
        if (userId.isEmpty()) return
        viewModelScope.launch {
            runCatching { ProfileApi.provider.getApi().getProfile(userId) }.getOrNull()?.body()?.author?.let {
                AuthorStore.update(it)
                nickName.value = it.nickName
                gender.value = it.gender
                birthday.value = it.birthday
                selfIntroduction.value = it.selfIntroduction
                avatar.value = it.avatar.url
                if (it.school.isNotEmpty()) school.value = it.school
                if (it.locale.isNotEmpty()) locale.value = it.locale
            }
        }
    }

    /**
     * Saves the fields, with the given nickname, gender or ID in place of the current ones. A
     * local avatar file is uploaded first; the ID is sent only when hlgIdChanged. Nickname,
     * introduction and school are the stored profile's: their own screens save them there.
     */
    fun updateProfile(hlgIdChanged: Boolean = false, nickName: String? = null, gender: String? = null, hlgId: String? = null) {
        val app = getApplication<MainApplication>()
        val stored = AuthorStore.authorLiveData().value
        viewModelScope.launch {
            try {
                val head = avatar.value?.takeIf { it.isNotEmpty() && !it.startsWith("http") }
                    ?.let { UploadApi.uploadImage(app, it) } ?: ""
                val response = AccountApi.editProfile(
                    head,
                    nickName ?: stored?.nickName ?: this@ProfileUpdater.nickName.value.orEmpty(),
                    genderCode(gender ?: this@ProfileUpdater.gender.value),
                    "", "", birthday.value.orEmpty(), locale.value.orEmpty(),
                    stored?.selfIntroduction ?: selfIntroduction.value.orEmpty(), AuthorStore.authorLiveData().value?.social.orEmpty(),
                    if (hlgIdChanged) hlgId.orEmpty() else "", stored?.school ?: school.value.orEmpty()
                )
                AuthorStore.saveUserProfile(app, response.userProfile)
                nickName?.let { this@ProfileUpdater.nickName.value = it }
                profileState.value = true
            } catch (e: Throwable) {
                profileState.value = false
            }
        }
    }

    /** A gender label from the spinner as its one-letter code, as EditProfileViewModel maps it; a code stays. */
    private fun genderCode(label: String?): String {
        val context = getApplication<MainApplication>()
        return when (label) {
            "M", "F", "S", "U" -> label
            context.getString(2131820914) -> "M"
            context.getString(2131820903) -> "F"
            context.getString(2131820906) -> "S"
            // A label of the editor's gender list: the code at its position.
            else -> app.util.GenderMapper.CODES.getOrNull(context.resources.getStringArray(2130903041).indexOf(label)) ?: "U"
        }
    }
}
