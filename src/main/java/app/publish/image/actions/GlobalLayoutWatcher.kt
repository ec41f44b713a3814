/*
 * Runs the editor activity's listener binding and edit-model observing once, on the first global
 * layout, and then unregisters itself.
 */
package app.publish.image.actions

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class GlobalLayoutWatcher(private val activity: ImageEditorActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.bindOverlayListeners()
        activity.bindEditListeners()
        activity.bindToolsListeners()
        activity.observeEditModels()
        activity.bindFilterListeners()
        activity.bindStickerListeners()
        val view = activity.findViewById<FrameLayout>(ViewIds.editPanel)
        // Unregistering limits the binding to one run; if left in place, every later layout pass
        // would bind all the listeners again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
