/*
 * Keeps the sub-group pager and the group controller in step with the selected top-level tag. The
 * tag's position in the loaded group list picks the pager page, and the controller is told which
 * tag is selected.
 */
package app.publish.hashtag.add.recommend

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.hashtag.recommend.group.HashTagGroupController
import androidx.viewpager2.widget.ViewPager2

class CurrentTagObserver(private val fragment: RecommendFragment2,
                         private val  groupController: HashTagGroupController): Observer<HashTag> {
    override fun onChanged(currentTag: HashTag?) {
       val groupList = fragment.viewModel.groupsLiveData.value
        // Nothing happens until the group list has a value. The position comes from indexOf, which
        // matches by HashTag equality.
        groupList?.also {
           val index = it.indexOf(currentTag)
           fragment.requireView().findViewById<ViewPager2>(ViewIds.subGroup).setCurrentItem(index, false)
           groupController.currentSelectTag = currentTag
        }
    }

}
