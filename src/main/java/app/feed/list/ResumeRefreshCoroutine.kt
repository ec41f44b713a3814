/*
 * Waits one second, then asks the impression tracker for a visibility check. It does this only if
 * the scope is still active and the fragment is still resumed.
 */
package app.feed.list

import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun resumeRefreshCoroutine(scope: CoroutineScope, fragment: FeedListFragment) {
    delay(1000)
    if (scope.isActive && fragment.isResumed) {
        fragment.impressionTracker.requestVisibilityCheck()
    }
}
