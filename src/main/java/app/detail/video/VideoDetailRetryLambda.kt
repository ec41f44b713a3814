package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/** 重试回调 */
class VideoDetailRetryLambda(private val fragment: VideoDetailFragment) : () -> Unit {
    override fun invoke() {
        // Retry action that goes straight to the fragment's detail reload.
        fragment.loadFeedDetail()
    }
}
