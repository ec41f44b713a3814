package app.detail.ui

import androidx.lifecycle.MutableLiveData

/**
 * Supplies an observable Int state and a way to reload it.
 */
interface DetailStateProvider {
    fun getState(): MutableLiveData<Int>

    fun refresh()
}
