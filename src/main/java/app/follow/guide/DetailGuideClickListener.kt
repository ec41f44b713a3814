/*
 * Forwards a click on the detail guide view to its callback, and does nothing when no callback is
 * set.
 */
package app.follow.guide

import android.view.View
import com.zensarel.hlg.ui.components.garnebex.DetailGuideView

/**
 * Detail Guide Click Listener
 */
class DetailGuideClickListener(private val guideView: DetailGuideView) : View.OnClickListener {

    override fun onClick(v: View) {
        guideView.callback?.invoke()
    }
}
