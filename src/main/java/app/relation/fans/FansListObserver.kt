/*
 * Pushes each new fans list from the view model into the list controller.
 */
package app.relation.fans

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Fan

class FansListObserver(private val fragment: FansFollowsFragment) : Observer<List<Fan>> {
    override fun onChanged(fans: List<Fan>?) {
        fragment.controller.data = fragment.viewModel.fans.value
    }
}
