/*
 * Copies each change of the hasMore flag onto the list activity's controller.
 */
package app.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.hashtag.HashTagListActivity

class HashTagListHasMoreObserver(private val activity: HashTagListActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.controller.hasMore = (value)
    }
}
