/*
 * Supplies pager pages from a tab list. It builds each page's fragment by routing to the tab's
 * path with ARouter, and setTabs swaps the list and tells the pager to refresh.
 */
package e.F.a.g.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as J_2
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

class TabPagerAdapter(
    @JvmField var tabs: List<MainContainerTab>?,
    fragmentManager: FragmentManager
) : J_2(fragmentManager, 1) {

    fun setTabs(list: List<MainContainerTab>?) {
        this.tabs = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        val list = this.tabs
        // A null list gives zero pages.
        return list?.size ?: 0
    }

    override fun getItem(i2: Int): Fragment {
        val router = ARouter.getInstance()
        val list = this.tabs
        return router.build(list?.get(i2)?.path).navigation() as Fragment
    }
}
