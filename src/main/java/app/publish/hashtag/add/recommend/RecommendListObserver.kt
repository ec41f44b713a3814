/*
 * Pushes each new group list into the group controller and rebuilds the sub-group pager. The pager
 * gets a new HashTagSubGroupAdapter built from the list.
 */
package app.publish.hashtag.add.recommend

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.publish.hashtag.subgroup.adapter.HashTagSubGroupAdapter
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.hashtag.recommend.group.HashTagGroupController
import androidx.viewpager2.widget.ViewPager2

class RecommendListObserver(private val fragment: RecommendFragment2,  private val  groupController: HashTagGroupController) :
    Observer<List<HashTag>> {

    override fun onChanged(hashTagList: List<HashTag>?) {
        groupController.apply {
            // A null list is still handed to the controller, but the pager is left as it was.
            this.hashTagList = hashTagList
        }
        hashTagList?.also { list ->
            val subGroupViewPager =
                fragment.requireView().findViewById<ViewPager2>(ViewIds.subGroup)
            // An offscreen limit of 0 would throw, so an empty list falls back to the default.
            // With 5 groups, 5 pages are kept alive on each side of the current one.
            subGroupViewPager.offscreenPageLimit =
                if (list.isEmpty()) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else list.size
            val adapter = HashTagSubGroupAdapter(fragment, list)
            subGroupViewPager.adapter = adapter
        }
    }
}
