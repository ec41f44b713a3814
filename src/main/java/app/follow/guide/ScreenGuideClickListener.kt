/*
 * Forwards a click on the screen guide view to its callback, and does nothing when no callback is
 * set.
 */
package app.follow.guide

import android.view.View
import com.zensarel.hlg.ui.components.garnebex.ScreenGuideView

/**
 * Screen Guide Click Listener
 */
class ScreenGuideClickListener(private val guideView: ScreenGuideView) : View.OnClickListener {

    override fun onClick(v: View) {
        guideView.callback?.invoke()
    }
}
