/*
 * Builds a new sticker menu layout from the panel's context on each call, with layout params that
 * fill a FrameLayout parent in both directions.
 */
package publish.sticker.panel

import android.widget.FrameLayout
import com.zensarel.hlg.ui.components.publish.sticker.StickerMenuLayout
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel

internal class StickerPanelMenuFactory(
    private val panel: StickerPanel
) : () -> StickerMenuLayout {
    override fun invoke(): StickerMenuLayout {
        return StickerMenuLayout(panel.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }
}
