/*
 * Click handler that passes its row model's hashTag to that model's clickListener.
 */
package app.publish.hashtag.subgroup.adapter

import android.view.View

class HashTagItemClickListener(private val item: HashTagItemModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.clickListener(item.hashTag)
    }
}
