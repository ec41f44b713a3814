package app.detail.video

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class SeekListener(private val fragment: VideoDetailFragment) : Function2<Int, Boolean, Unit> {
    override fun invoke(pro: Int, fromUser: Boolean) {
        // Seeks and mirrors the position into progress; only user seeks set controller state to
        // 1.
        fragment.requireView().findViewById<DetailVideoPlayer>(R.id.detailVideo).seekTo(pro)
        fragment.videoViewModel.progress.value = pro
        if (fromUser) fragment.getPlayerController().state.value = 1
    }
}
