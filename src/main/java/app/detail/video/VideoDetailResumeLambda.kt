package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/**
 * Resume callback that goes straight to the fragment's playIfVisible.
 */
class VideoDetailResumeLambda(private val fragment: VideoDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.playIfVisible()
    }
}
