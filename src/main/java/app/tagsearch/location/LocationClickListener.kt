/*
 * Forwards a click to the model's onStickerClick callback, passing the sticker the model holds at
 * click time, if a callback is set.
 */
package app.tagsearch.location

import android.view.View

class LocationClickListener(private val model: LocationStickerModel, private val holder: LocationStickerModel.Holder) : View.OnClickListener {

    override fun onClick(view: View?) {
        model.onStickerClick?.invoke(model.sticker)
    }

}
