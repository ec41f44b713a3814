/*
 * Bottom-sheet callback that dismisses its host dialog when the sheet is hidden or starts being
 * dragged. It ignores slide progress.
 */
package app.publish.video.attach

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PreviewSheetCallback(private val host: PublishVideoPreviewDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            host.dismiss()
        }
        // Any drag start closes the preview, so the sheet never settles into a partly open
        // position.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            host.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
