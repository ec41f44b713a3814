/*
 * One-shot layout listener that measures how far the fragment's container extends below the
 * laid-out view. It stores that gap in the list controller's commentSpaceHeight.
 */
package app.detail.image

import android.view.View
import android.widget.FrameLayout
import app.flutter.channel.ViewIds as AppIds
import app.detail.fragment.ImageDetailFragment
import timber.log.Timber

class CommentSpaceLayoutListener(
    private val fragment: ImageDetailFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means the measurement runs once, on the first layout pass after
        // the listener is registered.
        v.removeOnLayoutChangeListener(this)
        val container = fragment.requireView().findViewById<FrameLayout>(AppIds.container)
        val difference = container.height - v.bottom
        Timber.w("calculateSpace ${container.height} ${v.bottom} $difference")
        // Negative gaps clamp to zero. With a container height of 1800, a bottom of 2000 gives
        // -200 and stores 0, while a bottom of 1500 stores 300.
        fragment.imageListController.commentSpaceHeight = if (difference <= 0) 0 else difference
    }
}
