/*
 * Pushes the hashtag list to the activity's controller on every change, reading the LiveData value
 * again rather than using the passed argument.
 */
package app.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.hashtag.HashTagListItem
import com.zensarel.hlg.ui.hashtag.HashTagListActivity

class HashTagListDataObserver(private val activity: HashTagListActivity) : Observer<List<HashTagListItem>> {
    override fun onChanged(value: List<HashTagListItem>?) {
        activity.controller.data = (activity.viewModel.hashTagList.value)
    }
}
