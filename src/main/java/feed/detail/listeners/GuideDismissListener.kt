/*
 * Calls hide() on the given UgcPublishGuideView whichever view was clicked, and accepts a null
 * view.
 */
package feed.detail.listeners

import android.view.View
import com.zensarel.hlg.ui.components.feed.UgcPublishGuideView

class GuideDismissListener(private val guideView: UgcPublishGuideView) : View.OnClickListener {
    override fun onClick(view: View?) {
        guideView.hide()
    }
}
