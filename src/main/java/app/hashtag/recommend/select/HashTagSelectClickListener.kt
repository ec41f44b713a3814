/*
 * Forwards a row click to the select model's callback, passing that model's tag.
 */
package app.hashtag.recommend.select

import android.view.View

class HashTagSelectClickListener(private val item: HashTagSelectModel) : View.OnClickListener {
    override fun onClick(view: View) {
        item.clickListener.invoke(item.hashTag)
    }
}
