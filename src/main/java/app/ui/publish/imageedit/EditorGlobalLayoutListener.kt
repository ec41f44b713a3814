/*
 * Runs all of the activity's listener and observer binding on the edit panel's global layout, so
 * the views are measured before binding happens. It then unregisters itself from the edit panel's
 * view tree observer, so later layouts do not bind a second time.
 */
package app.ui.publish.imageedit

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class EditorGlobalLayoutListener(val editorActivity: ImageEditorActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        editorActivity.bindEditListeners()
        editorActivity.bindFilterListeners()
        editorActivity.observeEditModels()
        editorActivity.bindToolsListeners()
        editorActivity.bindOverlayListeners()
        editorActivity.bindStickerListeners()
        editorActivity.findViewById<FrameLayout>(ViewIds.editPanel).viewTreeObserver.removeOnGlobalLayoutListener(
            this
        )
    }
}
