/*
 * Places a chosen tag sticker: it builds a view for the sticker, positions it at the captured
 * location and adds it to the sticker panel's container, which applies sticker changes through its
 * callback.
 */
package com.zensarel.hlg.ui.publish.editor.image

import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.components.publish.sticker.business.TagStickerView

class TagStickerPlaceAction(
    private val outer: StickerPointAction,
    private val location: FloatArray
) : Function1<TagSticker?, Unit> {
    override fun invoke(tagSticker: TagSticker?) {
        val tagStickerView = TagStickerView(outer.activity)
        // location[0] and location[1] become x and y; a null sticker passes null through.
        tagStickerView.setData(
            tagSticker?.copy(
                x = location[0],
                y = location[1]
            )
        )
        val stickerPanel = outer.activity.findViewById<StickerPanel>(ViewIds.stickerPanel)
        stickerPanel.stickerContainerLayout.addSticker(tagStickerView) {
            outer.activity.applyStickerChanges()
        }
    }
}
