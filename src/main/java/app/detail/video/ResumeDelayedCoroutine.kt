/*
 * After a 2000 ms suspend, asks the fragment to build its play bundle.
 */
package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoDetailFragment
import kotlinx.coroutines.delay

/**
 * onResume 中延迟 2 秒后执行的协程
 */
suspend fun resumeDelayedCoroutine(fragment: VideoDetailFragment) {
    delay(2000)
    fragment.buildPlayBundle()
}
