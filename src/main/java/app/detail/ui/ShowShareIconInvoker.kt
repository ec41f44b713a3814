/*
 * Suspends its caller until showIcon has finished on Main, ending the share-icon chain.
 */
package app.detail.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程辅助段：显示分享图标并回主线程。
 */
class ShowShareIconInvoker(
    private val showIcon: () -> Unit,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            showIcon()
        }
    }
}
