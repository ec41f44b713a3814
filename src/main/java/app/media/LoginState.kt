package app.media

import androidx.lifecycle.MutableLiveData

/**
 * Whether the follow page was opened while signed out; set by the follow page's start-up check.
 */
object LoginState {
    private val loggedOutAtStart = MutableLiveData(false)

    @JvmStatic
    fun loginLiveData(): MutableLiveData<Boolean> = loggedOutAtStart
}
