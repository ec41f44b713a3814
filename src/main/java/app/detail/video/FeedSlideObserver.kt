package app.detail.video

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/** 当前视频播放 */
class FeedSlideObserver(val fragment: VideoDetailFragment) : Observer<String?> {
    override fun onChanged(id: String?) {
        // feed改变播放
        if (id == fragment.feed?.itemId) {
            // Other feeds' ids are ignored; the play source is "click" when the page was entered by a tap, "slide"
            // otherwise.
            fragment.playIfVisible(
                false,
                if (fragment.detailModel.isClickEnter()) "click" else "slide"
            )
        }
    }
}
