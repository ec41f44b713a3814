/*
 * Waits one second, then asks the fragment's visibility tracker to recheck. The check runs only if
 * the given scope is still active and the fragment is resumed.
 */
package app.hashtag

import app.hashtag.chat.HashTagBaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class HashTagResumeRefresh(private val fragment: HashTagBaseFragment) {
    suspend operator fun invoke(it: CoroutineScope) {
        delay(1000)
        if (it.isActive && fragment.isResumed) {
            fragment.visibilityTracker.requestVisibilityCheck()
        }
    }
}
