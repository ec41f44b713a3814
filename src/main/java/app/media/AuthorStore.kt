package app.media

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.kwai.middleware.login.model.UserProfile
import com.zensarel.hlg.model.main.feed.Author

/**
 * The signed-in user's own profile, shared by every screen that shows or edits it. Null while
 * nobody is signed in or the profile has not been loaded yet.
 */
object AuthorStore {
    private val author = MutableLiveData<Author?>()
    private val refresh = MutableLiveData<Any>()

    @JvmStatic
    fun authorLiveData(): MutableLiveData<Author?> = author

    /** Emits when the own profile page should reload its content. */
    @JvmStatic
    fun refreshLiveData(): MutableLiveData<Any> = refresh

    @JvmStatic
    fun update(value: Author?) {
        if (Looper.myLooper() == Looper.getMainLooper()) author.value = value else author.postValue(value)
    }

    @JvmStatic
    fun clear() = update(null)

    /** Applies a profile saved through the account service to the stored author. */
    @JvmStatic
    fun saveUserProfile(context: Context, profile: UserProfile?) {
        val current = author.value ?: return
        profile ?: return
        update(
            current.copy(
                nickName = profile.mNickName ?: current.nickName,
                selfIntroduction = profile.mIntro ?: current.selfIntroduction,
                gender = profile.mGender ?: current.gender,
                avatar = profile.mHeadUrl?.let { current.avatar.copy(url = it) } ?: current.avatar,
            ).also {
                it.locale = current.locale
                it.school = current.school
            }
        )
    }
}
