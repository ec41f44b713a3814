/*
 * Receives a tag sticker picked in tag search, builds a TagStickerView for it and adds that view
 * to the sticker panel's container, together with a callback for later changes.
 */
package app.publish.image.actions

import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.components.publish.sticker.business.TagStickerView

class TagStickerAddAction(val tagButton: TagButtonAction) : (TagSticker) -> Unit {
    override fun invoke(tagSticker: TagSticker) {
        // A new view is built on every call and filled from the sticker before it is added.
        val delPopupWindow = TagStickerView(tagButton.activity)
        delPopupWindow.setData(tagSticker)
        tagButton.activity.findViewById<StickerPanel>(ViewIds.stickerPanel).stickerContainerLayout.addSticker(delPopupWindow, TagStickerChangeAction(this))
    }
}
