/*
 * Waits one second, then asks the main, user and hashtag list trackers to recheck item visibility.
 */
package app.search.all.ui

import app.search.result.all.SearchResultAllFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun SearchResultAllFragment.resumeCoroutine(scope: CoroutineScope) {
    delay(1000L)
    // Checked after the wait, since the scope may be cancelled or the fragment no longer resumed
    // by then.
    if (scope.isActive && isResumed) {
        mainListTracker.requestVisibilityCheck()
        userListTracker.requestVisibilityCheck()
        hashTagListTracker.requestVisibilityCheck()
    }
}
