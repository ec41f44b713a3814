/*
 * Calls releaseAction directly; it never suspends despite being declared suspend.
 */
package app.feed.player.listeners

/**
 * 释放回调的挂起函数
 */
suspend fun runReleaseCallback(releaseAction: () -> Unit) {
    releaseAction()
}
