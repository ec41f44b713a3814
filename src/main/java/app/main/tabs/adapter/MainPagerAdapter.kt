/*
 * Backs the main pager with ARouter fragments: page 0 is the main content, and every other
 * position is the profile wrapper.
 */
package app.main.tabs.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter as E
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the shown page is resumed.
 */
class MainPagerAdapter(
    fm: FragmentManager
) : E(fm, 1) {
    /**
     * Read by getCount; a change reaches the pager after notifyDataSetChanged.
     */
    var pageCount: Int = 2

    override fun getItem(position: Int): Fragment {
        val f = if (position == 0) {
            ARouter.getInstance().build("/app/main/content").navigation() as Fragment
        } else {
            ARouter.getInstance().build("/app/detail/profile/wrapper").navigation() as Fragment
        }
        return f
    }

    override fun getCount(): Int {
        return pageCount
    }
}
