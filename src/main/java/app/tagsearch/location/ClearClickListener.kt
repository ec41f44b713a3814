/*
 * Forwards a click to the model's onAddClick callback, if one is set.
 */
package app.tagsearch.location

import android.view.View

class ClearClickListener(private val model: LocationStickerModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        model.onAddClick?.invoke()
    }

}
