/*
 * On every emission, asks the fragment's main list tracker to recheck item visibility, ignoring
 * the emitted value.
 */
package app.search.result.all

import androidx.lifecycle.Observer

class RefreshObserver(private val fragment: SearchResultAllFragment) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        fragment.mainListTracker.requestVisibilityCheck()
    }
}
