/*
 * Handles a sticker being released over the menu: it deletes the sticker only if the touch lies on
 * the delete area.
 */
package publish.sticker.panel

import android.view.MotionEvent
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.components.publish.sticker.StickerView

internal class StickerPanelMenuDropHandler(
    private val panel: StickerPanel
) : (MotionEvent, StickerView) -> Unit {
    
    override fun invoke(event: MotionEvent, view: StickerView) {
        if (panel.stickerMenuLayout.isTouchingDelete(event)) {
            panel.stickerContainerLayout.deleteSticker(view)
        }
        // Runs whether or not a deletion happened, so every drop hides the delete button.
        panel.stickerMenuLayout.hideDeleteButton()
    }
}
