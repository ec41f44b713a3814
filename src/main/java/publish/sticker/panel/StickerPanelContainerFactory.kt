/*
 * Builds a new sticker container layout from the panel's context each time it is invoked, sized to
 * fill its FrameLayout parent in both directions.
 */
package publish.sticker.panel

import android.widget.FrameLayout
import com.zensarel.hlg.ui.components.publish.sticker.StickerContainerLayout
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel

internal class StickerPanelContainerFactory(
    private val panel: StickerPanel
) : () -> StickerContainerLayout {
    /**
     * Called as a no-argument function, so the panel can create containers lazily; each call
     * returns a separate instance.
     */
    override fun invoke(): StickerContainerLayout {
        return StickerContainerLayout(panel.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }
}
