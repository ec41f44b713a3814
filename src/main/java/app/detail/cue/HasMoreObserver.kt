/*
 * Copies each emission into the controller's hasMore flag, treating null as false.
 */
package app.detail.cue

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.cue.AtActivity

class HasMoreObserver(
    private val activity: AtActivity,
): Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        activity.controllerOf().hasMore = value ?: false
    }
}
