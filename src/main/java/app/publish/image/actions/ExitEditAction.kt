/*
 * Callable that asks the editor activity to rotate its image each time it runs.
 */
package app.publish.image.actions

import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class ExitEditAction(private val activity: ImageEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.rotateImage()
    }
}
