/*
 * Copies each observed Float straight onto the covers container's alpha; the fragment must have a
 * view, since requireView throws otherwise.
 */
package app.detail.video

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class CoversAlphaObserver<T>(private val fragment: VideoDetailFragment) :
        Observer<Float> {
    override fun onChanged(t: Float) {
        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.coversContainer).alpha = t
    }
}
