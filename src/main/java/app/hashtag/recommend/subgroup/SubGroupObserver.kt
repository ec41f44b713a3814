/*
 * Bridges the sub-group list LiveData to the controller: each change passes the new list, which
 * may be null, along with the activity view model's selected tag to setData.
 */
package app.hashtag.recommend.subgroup

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup.HashTagSubGroupCardFragment
import com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup.HashTagSubGroupController

class SubGroupObserver(
    private val fragment: HashTagSubGroupCardFragment,
    private val controller: HashTagSubGroupController
) : Observer<MutableList<HashTag>> {
    override fun onChanged(t: MutableList<HashTag>?) {
        controller.setData(t, fragment.activityViewModel.selectedTag)
    }
}
