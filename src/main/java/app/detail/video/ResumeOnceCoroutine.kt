/*
 * Simply calls the fragment's updateCommentState from a coroutine.
 */
package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/**
 * onResume 中执行的协程
 */
suspend fun resumeOnceCoroutine(fragment: VideoDetailFragment) {
    fragment.updateCommentState()
}
