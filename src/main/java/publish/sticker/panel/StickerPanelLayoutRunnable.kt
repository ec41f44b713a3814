/*
 * Asks the panel's current sticker container to run a fresh layout pass whenever this runnable
 * runs.
 */
package publish.sticker.panel

import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel

internal class StickerPanelLayoutRunnable(
    private val stickerPanel: StickerPanel
) : Runnable {
    override fun run() {
        stickerPanel.stickerContainerLayout.requestLayout()
    }
}
