/*
 * Switches the editor to sticker mode. It clears the filter selection, shows the tools bar in the
 * menu bar, asks the activity to show its sticker panel and makes the sticker panel view visible.
 */
package app.publish.image.actions

import android.view.View
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar

class ShowStickerPanelAction(
    private val activity: ImageEditorActivity
) : () -> Unit {
    override fun invoke() {
        activity.resetFilterSelection()
        activity.findViewById<ImageMenuBar>(ViewIds.menuBar).showPanel(activity.findViewById<ImageMenuBar>(ViewIds.menuBar).imageToolsBar)
        activity.showStickerPanel()
        activity.findViewById<StickerPanel>(ViewIds.stickerPanel).visibility = View.VISIBLE
    }
}
