package com.zensarel.hlg.ui.main.content.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Started on each resume of the tab: after a second, if the tab is still in front, the exposure
 * helper checks which rows are shown.
 */
class ProfileLoadCoroutine(private val fragment: ProfileFeedBaseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        if (scope.isActive && fragment.isResumed) {
            fragment.exposureHelper.requestVisibilityCheck()
        }
    }
}
