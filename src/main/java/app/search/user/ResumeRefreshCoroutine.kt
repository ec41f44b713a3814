package app.search.user

import app.search.user.SearchResultUserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Coroutine run on resume: after a delay, refreshes the fragment's visibility tracker
 */
internal suspend fun resumeRefreshCoroutine(
    scope: CoroutineScope,
    fragment: SearchResultUserFragment
): Unit {
    // After the one-second delay, the refresh is skipped if the scope ended or the fragment
    // paused.
    delay(1000)
    // 确保 fragment 仍然有效
    if (scope.isActive && fragment.isResumed) {
        fragment.exposureTracker.requestVisibilityCheck()
    }
    return Unit
}
