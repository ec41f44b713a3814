/*
 * Every emitted value, whatever the number, asks the fragment's visibility tracker to check
 * visible items again.
 */
package app.hashtag

import androidx.lifecycle.Observer
import app.hashtag.chat.HashTagBaseFragment

class HashTagRefreshObserver(private val fragment: HashTagBaseFragment) : Observer<Int> {
    override fun onChanged(value: Int?) {
        fragment.visibilityTracker.requestVisibilityCheck()
    }
}
