package app.detail

import androidx.lifecycle.MutableLiveData

/** Full-screen guide state of a detail page: 1 normal, 2 guide shown; a tap on the screen toggles it. */
interface PlayerStateViewModel {
    val state: MutableLiveData<Int>
    fun onScreenTap()
}
