/*
 * Clears rotation, resets the overlay view's points and saves the current edit model again. Unlike
 * ResetEditAction, it leaves the menu bar panels as they are.
 */
package app.publish.image.actions

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.publish.OverlayView
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class ResetOverlayAction(private val activity: ImageEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.rotation = 0f
        activity.findViewById<OverlayView>(ViewIds.overlayView).resetPoints()
        activity.saveEditModel(activity.editModel, false)
    }
}
