/*
 * On click, logs the reset and then asks the fragment to set its orientation.
 */
package app.detail.guide

import android.view.View
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class ResetClickListener(private val fragment: VideoDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.analytics?.logResetClick()
        fragment.setOrientation()
    }
}
