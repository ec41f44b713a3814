/*
 * Forwards a view click to the owner's click callback with its current sticker.
 */
package app.tagsearch.result.brand

import android.view.View

class StickerClickListener(private val owner: TagStickerModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.clickListener?.invoke(owner.sticker)
    }
}
