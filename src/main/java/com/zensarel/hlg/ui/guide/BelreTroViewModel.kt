package com.zensarel.hlg.ui.guide

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.account.AccountApi
import app.api.UploadApi
import app.media.AuthorStore
import com.zensarel.hlg.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Answers of the new-user guide. Each submit stores the answers given so far, so a later profile
 * sync sends what the user entered on either page.
 */
class BelreTroViewModel(application: Application) : AndroidViewModel(application) {
    val loginType = MutableLiveData<String>()
    val gender = MutableLiveData<String>()
    val birthday = MutableLiveData<String>()
    val avatar = MutableLiveData<String>()
    val nickname = MutableLiveData<String>()

    fun submitUserInfo() {
        val edit = getApplication<Application>().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        mapOf("gender" to gender, "birthday" to birthday, "avatar" to avatar, "nickname" to nickname)
            .forEach { (key, data) -> data.value?.takeIf { it.isNotEmpty() }?.let { edit.putString(key, it) } }
        edit.putBoolean("submitted", true).apply()
        // The answers are saved to the profile; what the guide doesn't ask keeps the profile's value.
        // The guide closes right after its last submit, so the save runs outside the view model's scope.
        val app = getApplication<Application>()
        val author = AuthorStore.authorLiveData().value
        MainScope().launch {
            runCatching {
                val head = avatar.value?.takeIf { it.isNotEmpty() && !it.startsWith("http") }
                    ?.let { UploadApi.uploadImage(app, it) } ?: ""
                val response = AccountApi.editProfile(
                    head, nickname.value?.takeIf { it.isNotEmpty() } ?: author?.nickName.orEmpty(),
                    when (gender.value) {
                        app.getString(R.string.hlg_male) -> "M"
                        app.getString(R.string.hlg_female) -> "F"
                        else -> author?.gender.orEmpty()
                    },
                    author?.constellation.orEmpty(), "", birthday.value ?: author?.birthday.orEmpty(), author?.locale.orEmpty(),
                    author?.selfIntroduction.orEmpty(), author?.social.orEmpty(), "", author?.school.orEmpty()
                )
                AuthorStore.saveUserProfile(app, response.userProfile)
            }
        }
    }

    companion object {
        const val PREFS = "user_guide"
    }
}
