/*
 * Closes the sticker panel and returns the editor to filter mode: the filter gallery is shown and
 * the menu bar switches to its filter bar.
 */
package app.publish.image.actions

import android.view.View
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar

class StickerPanelHideAction(private val activity: ImageEditorActivity) : Function0<Unit> {
    override fun invoke() {
        // GONE rather than INVISIBLE, so the panel also gives up its layout space.
        activity.findViewById<StickerPanel>(ViewIds.stickerPanel).visibility = View.GONE
        activity.showFilterGallery()
        activity.findViewById<ImageMenuBar>(ViewIds.menuBar).showPanel(activity.findViewById<ImageMenuBar>(ViewIds.menuBar).imageFilterBar)
    }
}
