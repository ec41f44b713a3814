package app.search.all.ui

import com.zensarel.hlg.ui.search.all.SearchResultAllFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun SearchResultAllFragment.resumeCoroutine(scope: CoroutineScope) {
    // Checks exposure one second later.
    delay(1000L)
    // Rechecks the scope and resumed state, which may have changed during the delay.
    if (scope.isActive && isResumed) {
        mainExposureHelper.checkExposure()
        userExposureHelper.checkExposure()
        hashTagExposureHelper.checkExposure()
    }
}
