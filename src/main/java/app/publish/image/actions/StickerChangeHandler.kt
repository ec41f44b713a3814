/*
 * Sends every sticker change on to activity.applyStickerChanges, whichever StickerView changed.
 */
package app.publish.image.actions

import com.zensarel.hlg.ui.components.publish.sticker.StickerView
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class StickerChangeHandler(private val activity: ImageEditorActivity) : ((StickerView) -> Unit) {
    override fun invoke(v: StickerView) {
        activity.applyStickerChanges()
    }

}
