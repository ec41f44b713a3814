/*
 * Handles a tap in the sticker panel. It logs a tag click, turns the tap point into normalized
 * container coordinates and opens tag search. The picked result becomes a TagStickerView at that
 * point, and applyStickerChanges runs once the sticker is added.
 */
package app.publish.image.actions

import android.graphics.Point
import android.os.Bundle
import app.event.EventTracker
import app.flutter.channel.ViewIds
import app.tagsearch.TagSearchNavigator
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.components.publish.sticker.business.TagStickerView
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class StickerTapHandler(private val activity: ImageEditorActivity) : ((Point) -> Unit) {
    override fun invoke(point: Point) {
        EventTracker.trackClick("TAG_BUTTON", "2130007", Bundle().apply {
            putString("creation_id", activity.createId)
        })
        // Converted before the search opens, so the sticker lands where the tap was, not wherever
        // the layout is later.
        val relativePoint = activity.findViewById<StickerPanel>(ViewIds.stickerPanel)
            .stickerContainerLayout.toNormalizedPoint(point)
        TagSearchNavigator.showTagSearch(
            activity.supportFragmentManager,
            activity.createId
        ) {
            val sticker = TagStickerView(activity).apply {
                // Index 0 is x and index 1 is y. A null search result passes null to setData.
                setData(it?.copy(x = relativePoint[0], y = relativePoint[1]))
            }
            activity.findViewById<StickerPanel>(ViewIds.stickerPanel).stickerContainerLayout.addSticker(sticker) {
                activity.applyStickerChanges()
            }
        }
    }
}
