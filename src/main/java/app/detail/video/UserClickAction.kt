package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class UserClickAction(private val fragment: VideoDetailFragment) : (String) -> Unit {
    override fun invoke(userId: String) {
        // Forwards the clicked user id to the detail model's profile action.
        fragment.detailModel.openProfileAction(userId)
    }
}
