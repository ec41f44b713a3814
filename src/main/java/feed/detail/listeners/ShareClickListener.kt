/*
 * On a share tap, marks the button as shared and runs the optional callback only when feed is
 * non-null. It then stops any active share button's playback, clears its isPlaying flag, and
 * always calls the button's own clickCallback.
 */
package feed.detail.listeners

import android.view.View
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.ShareImageButton

class ShareClickListener(private val shareButton:ShareImageButton,private val feed: Feed?,
                         private val clickCallback: (()->Unit)?
): View.OnClickListener {
    override fun onClick(view: View) {
        if (!shareButton.hasShared) {
            shareButton.hasShared = true
        }
        feed?.let {
            clickCallback?.invoke()
        }
        shareButton.activeShareButton?.cancelPlayback()
        shareButton.activeShareButton?.isPlaying = false
        shareButton.clickCallback.invoke()
    }
}
