/*
 * Places the nextButton view once it has a measured size. By default it goes at the right safe
 * edge, vertically centred, and is made visible if nextButtonShown. Coordinates saved by the drag
 * and snap code then override that default, and the listener unregisters itself so it does not run
 * again.
 */
package app.ui.detail.gestures

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import app.base.LocalStore
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.NextLayout

class NextInitLayoutListener(val layout: NextLayout) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Before measurement the width and height are 0, which would make the position math wrong.
        // The listener stays registered and retries on a later layout pass.
        if ((layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).width > 0 && (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).height > 0) {
            (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x = (layout.width - (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).width - layout.safeEnd).toFloat()
            (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).y = (layout.height - (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).height) / 2f
            // Visibility is only ever set to VISIBLE here and is never hidden, so an already
            // hidden view stays hidden when nextButtonShown is false.
            if (layout.nextButtonShown) {
                (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).visibility = View.VISIBLE
            }
            // The computed default is used only when no value is stored. For example, width 1080,
            // button 200 and safeEnd 40 give x 840, and height 1920 with button height 120 gives y
            // 900.
            val mmkv = LocalStore.KvStore.mmkv()
            (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x = mmkv.getFloat("next_layout_location_x", (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x)
            val mmkv1 = LocalStore.KvStore.mmkv()
            (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).y = mmkv1.getFloat("next_layout_location_y", (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).y)
            (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
