/*
 * Copies each new has-more value into the activity's controller.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.ChargeListActivity

class ChargeListHasMoreObserver(private val activity: ChargeListActivity)
    : Observer<Boolean> {

    override fun onChanged(hasMore: Boolean) {
        activity.controller.hasMore = hasMore
    }

}
