/*
 * Makes the menu bar visible again and scrolls the container down with FOCUS_DOWN. When the editor
 * was opened only for editing, the activity then finishes.
 */
package app.publish.image.actions

import android.view.View
import android.widget.ScrollView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar

class ShowMenuBarAction(private val activity: ImageEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ImageMenuBar>(ViewIds.menuBar).visibility = View.VISIBLE
        activity.findViewById<ScrollView>(ViewIds.scrollContainer).fullScroll(View.FOCUS_DOWN)
        if (activity.onlyOpenEdit) {
            activity.finish()
        }
    }
}
