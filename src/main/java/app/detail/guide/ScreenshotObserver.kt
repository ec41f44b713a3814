/*
 * Shows the screenshot share dialog for a new screenshot URI. This happens only when the fragment
 * is resumed and has a feed; otherwise the URI is dropped.
 */
package app.detail.guide

import android.net.Uri
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.share.ShareScreenshotDialog
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class ScreenshotObserver(private val fragment: VideoDetailFragment) : Observer<Uri> {
    override fun onChanged(uri: Uri) {
        if(!fragment.isResumed){
            return
        }
        fragment.feed?.let { ShareScreenshotDialog(fragment.requireActivity(), uri, it).show() }
    }
}
