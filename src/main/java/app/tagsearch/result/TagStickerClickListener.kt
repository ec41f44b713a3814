/*
 * Passes the model's sticker to its item listener on click, if a listener is set.
 */
package app.tagsearch.result

import android.view.View

class TagStickerClickListener(
    private val item: TagStickerModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        item.itemClickListener?.invoke(item.tagSticker)
    }
}
