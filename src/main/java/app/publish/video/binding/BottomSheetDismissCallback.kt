/*
 * Dismisses the publish-video fragment when its bottom sheet becomes hidden or starts being
 * dragged; slide offsets are not used.
 */
package app.publish.video.binding

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zensarel.hlg.ui.publish.video.PublishVideoViewFragment

internal class BottomSheetDismissCallback(private val fragment: PublishVideoViewFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss()
        }
        // Dismissal fires as soon as dragging begins, before the sheet settles into any later
        // state.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            fragment.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
