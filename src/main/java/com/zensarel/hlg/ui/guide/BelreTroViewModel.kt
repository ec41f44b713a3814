package com.zensarel.hlg.ui.guide

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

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
    }

    companion object {
        const val PREFS = "user_guide"
    }
}
