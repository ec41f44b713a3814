/*
 * Shows the publish guide overlay after half a second, moves its container to the anchor's
 * on-screen top, and attaches the click handlers one second later.
 */
package app.publish.flow

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.media.DisplayUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.PublishGuideView
import kotlinx.coroutines.delay

suspend fun PublishGuideView.showGuide(anchor: View) {
    delay(500)
    visibility = View.VISIBLE
    findViewById<RelativeLayout>(R.id.guideContainer).visibility = View.VISIBLE
    val rect = Rect()
    anchor.getGlobalVisibleRect(rect)
    // Global coordinates include the status bar, so its height is subtracted; e.g. an anchor top
    // of 300 with a 60 px bar gives y 240.
    findViewById<RelativeLayout>(R.id.guideContainer).y =
        (rect.top - DisplayUtils.getStatusBarHeight(context)).toFloat()
    // The click handlers are not attached until this further wait passes.
    delay(1000)
    findViewById<View>(R.id.addButton).setOnClickListener {
        hide(addClick)
    }
    findViewById<FrameLayout>(R.id.clickBg).setOnClickListener {
        hide()
    }
}
