/*
 * Holds the editable profile fields as LiveData and submits them. submitProfile first checks the
 * required fields, then, on a main-dispatcher coroutine, uploads a head image if one is set and
 * sends the profile through AccountApi. It writes the returned nickname and intro back, sets
 * saveSuccess and stores the profile in AuthorStore. Any exception goes to errorMessage instead.
 * The scope is cancelled in onCleared, so a pending save stops when the view model is discarded.
 */
package app.profile.edit

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.account.AccountApi
import app.api.UploadApi
import app.media.AuthorStore
import com.zensarel.hlg.MainApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EditProfileViewModel(application: Application) : AndroidViewModel(application) {
    var nickName = MutableLiveData<String>()
    var gender   = MutableLiveData<String>()
    var birth    = MutableLiveData<String>()
    var hlgId    = MutableLiveData<String>()
    var social   = MutableLiveData<String>()
    var privateContent = MutableLiveData<String>()
    var headPath = MutableLiveData<String>()

    val errorMessage = MutableLiveData<String?>()
    val saveSuccess  = MutableLiveData<Boolean>()

    private val scope = MainScope()

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /**
     * Maps a gender label to a one-letter code by comparing it with three localized strings; a
     * null or any other label gives "U".
     */
    private fun toGenderCode(context: Context, label: String?) = when (label) {
        context.getString(2131820914) -> "M"
        context.getString(2131820903) -> "F"
        context.getString(2131820906) -> "S"
        else -> "U"
    }

    fun submitProfile(hlgIdChanged: Boolean = false) {
        // If any of these five fields is null or empty, submission stops with errorMessage.
        // privateContent and headPath may be empty, and hlgId is sent only when hlgIdChanged is
        // true.
        listOf(nickName, gender, birth, social, hlgId).forEach {
            if (it.value.isNullOrEmpty()) {
                errorMessage.value = getApplication<MainApplication>().getString(2131821078)
                return
            }
        }
        scope.launch {
            try {
                val application = getApplication<Application>()

                // 上传图片
                val uploadHeadResponse = headPath.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { UploadApi.uploadImage(getApplication<MainApplication>(), it) }
                    ?: ""

                // 更新用户资料
                val response = AccountApi.editProfile(
                    uploadHeadResponse,
                    nickName.value!!,
                    genderCodeFor(
                        this@EditProfileViewModel,
                        application,
                        gender.value
                    ),
                    "", "", birth.value!!, "",
                    privateContent.value ?: "", social.value!!,
                    if (hlgIdChanged) hlgId.value!! else "", ""
                )
                // Refreshes these fields from the server response, so the screen shows what was
                // actually stored.
                nickName.value = response.userProfile.mNickName
                privateContent.value = response.userProfile.mIntro
                saveSuccess.value = true
                // 更新用户信息
                AuthorStore.saveUserProfile(application, response.userProfile)

            } catch (e: Throwable) {
                errorMessage.value = e.message
            }
        }
    }

    companion object {
        /**
         * Exposes the private gender mapping as a static method.
         */
        @JvmStatic
        fun genderCodeFor(vm: EditProfileViewModel, context: Context, label: String?) =
            vm.toGenderCode(context, label)
    }
}
