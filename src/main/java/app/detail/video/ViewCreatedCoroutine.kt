/*
 * Calls the fragment's initView from within a coroutine.
 */
package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/**
 * 视图已创建的协程
 */
suspend fun viewCreatedCoroutine(fragment: VideoDetailFragment) {
    fragment.initView()
}
