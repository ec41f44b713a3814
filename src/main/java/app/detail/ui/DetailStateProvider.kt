/*
 * Contract for an observable integer state plus a refresh hook, returned by the view model's
 * stateProvider.
 */
package app.detail.ui

import androidx.lifecycle.MutableLiveData

interface DetailStateProvider {
    val state: MutableLiveData<Int>

    fun refresh()
}
