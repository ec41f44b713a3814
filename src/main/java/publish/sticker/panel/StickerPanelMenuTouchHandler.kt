/*
 * Forwards sticker touch events to the panel's menu layout, showing the delete button before the
 * touch is handled.
 */
package publish.sticker.panel

import android.view.MotionEvent
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.components.publish.sticker.StickerView

internal class StickerPanelMenuTouchHandler(
    private val panel: StickerPanel
) : (MotionEvent, StickerView) -> Unit {
    
    override fun invoke(event: MotionEvent, view: StickerView) {
        // Shown first, so the button is visible while the menu processes this event.
        panel.stickerMenuLayout.showDeleteButton()
        panel.stickerMenuLayout.handleTouch(event)
    }
}
