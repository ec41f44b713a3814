/*
 * Handles a view click by asking the activity's view model for the charge list, passing 1 and the
 * activity's feedItemId.
 */
package app.detail.ui

import android.view.View
import com.zensarel.hlg.ui.detail.ChargeListActivity

// === ChargeListClickHandler ===
class ChargeListClickHandler(private val activity: ChargeListActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.viewModel.requestChargeList(1, activity.feedItemId)
    }
}
