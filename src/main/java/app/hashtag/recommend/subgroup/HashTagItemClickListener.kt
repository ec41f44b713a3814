/*
 * Forwards a row click to the sub-group item model's callback with that model's tag.
 */
package app.hashtag.recommend.subgroup

import android.view.View

class HashTagItemClickListener(private val item: HashTagSubGroupItemModel) : View.OnClickListener {
    override fun onClick(view: View) {
        item.clickListener.invoke(item.hashTag)
    }
}
