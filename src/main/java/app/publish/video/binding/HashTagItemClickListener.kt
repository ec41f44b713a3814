/*
 * Toggles a hashtag item on click. An unselected item reports its hashtag through the model's
 * callback; a selected one reports null and clears its selected flag.
 */
package app.publish.video.binding

import android.graphics.drawable.GradientDrawable
import android.view.View

internal class HashTagItemClickListener(
    private val item: HashTagItemModel,
    private val holder: HashTagItemModel.HashTagHolder,
    private val drawable: GradientDrawable
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!item.selected) {
            item.changeCallBack?.invoke(item.hashTag)
        } else {
            item.changeCallBack?.invoke(null)
            item.selected = false
        }
    }
}
