package e.F.a.f.p.feed

import app.feed.list.scroll.SearchResultWorkFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ResumeRefreshCoroutine(val fragment: SearchResultWorkFragment) {

    // Waits a second after resume, then refreshes if the scope and the fragment are still active.
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(1000L)
        // A fragment paused or a scope cancelled within that second gets no refresh from this
        // call.
        if (scope.isActive && fragment.isResumed) {
            fragment.exposureTracker.requestVisibilityCheck()
        }
    }
}
