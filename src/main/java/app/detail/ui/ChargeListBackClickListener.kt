/*
 * Sends a click on whatever view it is attached to into the activity's back-press handling,
 * whichever view was clicked.
 */
package app.detail.ui

import android.view.View
import com.zensarel.hlg.ui.detail.ChargeListActivity

// === ChargeListBackClickListener ===
class ChargeListBackClickListener(private val activity: ChargeListActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
