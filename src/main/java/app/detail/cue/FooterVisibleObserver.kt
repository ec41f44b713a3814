/*
 * Mirrors each emitted footer-visibility value into the controller's showFooter flag.
 */
package app.detail.cue

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.cue.AtActivity

class FooterVisibleObserver(
    private val activity: AtActivity,
):Observer<Boolean>{

    override fun onChanged(value: Boolean) {
        activity.controllerOf().showFooter = value
    }
}
