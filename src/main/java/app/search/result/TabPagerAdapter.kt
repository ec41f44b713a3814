/*
 * Supplies one pager page per tab and creates each page fragment by routing its path through
 * ARouter. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown page is resumed.
 */
package app.search.result

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

class TabPagerAdapter(
    private var tabs: List<MainContainerTab>?, fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    fun setTabs(tabs: List<MainContainerTab>?) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    /**
     * A null tab list gives zero pages.
     */
    override fun getCount() = tabs?.size ?: 0

    /**
     * The route must yield a Fragment, or the cast throws.
     */
    override fun getItem(position: Int): Fragment {
        val path = tabs?.get(position)?.path
        val fragment = ARouter.getInstance()
            .build(path).navigation() as Fragment
        return fragment
    }
}
