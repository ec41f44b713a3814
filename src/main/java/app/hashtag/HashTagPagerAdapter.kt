/*
 * Pager adapter that builds one fragment per tab by routing to the tab's path with the hashtag id
 * and name as string extras.
 */
package app.hashtag

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter as I
import androidx.fragment.app.FragmentManager as z
import androidx.viewpager.widget.PagerAdapter
import com.zensarel.hlg.model.main.MainContainerTab
import com.alibaba.android.arouter.launcher.ARouter

//tab 上的页面adapter
class HashTagPagerAdapter(
    var tabs: List<MainContainerTab>,
    val groupId: String, val groupName: String, fm: z
) : I(fm, 1) {

    override fun getCount(): Int {
        return tabs.size
    }

    /**
     * Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so
     * updateTabs replaces the old fragments.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        // The navigation result is cast to Fragment, so a route that does not resolve to one
        // throws.
        return ARouter.getInstance().build(tabs[position].path)
            .withString("hashtag_id", groupId)
            .withString("hashtag_name", groupName).navigation() as Fragment
    }
    fun updateTabs(list: List<MainContainerTab>) {
        tabs = list
        this.notifyDataSetChanged()
    }
}
