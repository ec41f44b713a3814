/*
 * Handles a tap on a hashtag chip: an untoggled chip reports its hashTag to onSelected, and a
 * toggled one reports null and clears the toggle.
 */
package app.publish.video.attach

import android.graphics.drawable.GradientDrawable
import android.view.View

class HashTagItemClickListener(
    val item: HashTagItem,
    val holder: HashTagItem.HashTagViewHolder,
    val background: GradientDrawable
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!item.toggled) {
            item.onSelected?.invoke(
                item.hashTag
            )
        } else {
            item.onSelected?.invoke(null)
            item.toggled = false
        }
    }
}
