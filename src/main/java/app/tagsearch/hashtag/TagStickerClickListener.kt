/*
 * Passes the model's sticker, read at click time, to the model's click handler if one is set.
 */
package app.tagsearch.hashtag

import android.view.View

class TagStickerClickListener(private val item: TagStickerItemModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.clickHandler?.invoke(item.tagSticker)
    }

}
