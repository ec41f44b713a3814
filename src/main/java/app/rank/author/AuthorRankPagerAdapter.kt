/*
 * Builds one pager page per tab, each a fragment fetched through the ARouter author ranking route
 * with that tab's tabId; only the visible page is resumed.
 */
package app.rank.author

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

class AuthorRankPagerAdapter(
    private var list: List<MainContainerTab>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int) = ARouter.getInstance().build("/app/rank/author/all")
        .withString("tabId", list[position].tabId)
        .navigation() as Fragment

    override fun getCount() = list.size

    /**
     * Replaces the tab list and has the pager recount its pages.
     */
    fun setTabs(list: List<MainContainerTab>) {
        this.list = list
        notifyDataSetChanged()
    }
}
