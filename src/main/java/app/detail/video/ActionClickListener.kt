/*
 * Clicking the view calls toast() on the video view model obtained for the fragment.
 */
package app.detail.video

import android.view.View
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class ActionClickListener(private val fragment: VideoDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        VideoDetailFragment.viewModelOf(fragment).toast()
    }
}
