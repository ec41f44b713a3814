/*
 * Opens a share dialog for each new screenshot Uri with the detail model's current feed, but only
 * while the fragment is resumed and a feed exists.
 */
package app.detail.fragment

import android.net.Uri
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.share.ShareScreenshotDialog

/**
 * 分享截图的监听
 */
class ShareScreenshotObserver(private val fragment: ImageDetailFragment) : Observer<Uri> {
    override fun onChanged(t: Uri?) {
        if (!fragment.isResumed) return
        fragment.detailModel.feed?.let { feed ->
            ShareScreenshotDialog(
                fragment.requireActivity(),
                t!!,
                feed
            ).show()
        }
    }

}
