/*
 * Forwards each observed value to the view's cached progress container as primary progress; a null
 * value throws because of the !! on it.
 */
package app.ui.detail.gestures

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.HorizontalContentView
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer

class ProgressObserver<T>(
    val data: MutableLiveData<Int>,
    val view: HorizontalContentView
) : Observer<Int> {

    override fun onChanged(t: Int?) {
        (view.findViewCached(ViewIds.progressContainer) as PlayerProgressContainer).setProgress(t!!)
    }
}
