/*
 * Forwards non-null counts to the controller's num. A null emission leaves the previous num in
 * place.
 */
package app.detail.cue

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.cue.AtActivity

class CountObserver(
    private val activity: AtActivity
): Observer<Int?> {

    override fun onChanged(t: Int?) {
        t?.let { activity.controllerOf().num = it }
    }
}
