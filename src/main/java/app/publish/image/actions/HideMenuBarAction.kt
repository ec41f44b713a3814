/*
 * Hides the editor's menu bar with GONE, so it takes no layout space; ShowMenuBarAction makes it
 * visible again.
 */
package app.publish.image.actions

import android.view.View
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar

class HideMenuBarAction(private val activity: ImageEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ImageMenuBar>(ViewIds.menuBar).visibility = View.GONE
    }
}
