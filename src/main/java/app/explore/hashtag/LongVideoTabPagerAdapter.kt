/*
 * Builds each page of the long-video tab pager through ARouter, one page per class tab, from that
 * tab's id and title.
 */
package app.explore.hashtag

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

/** One long-video feed page (/app/main/content/lite_exploreFeed/tab) per class tab, by its id and name. */
class LongVideoTabPagerAdapter(
    private val tabs: List<MainContainerTab>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabs.size

    /**
     * The result is cast to Fragment, which throws if the route returns null or another type. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
     */
    override fun getItem(position: Int): Fragment {
        return ARouter.getInstance().build("/app/main/content/lite_exploreFeed/tab")
            .withString("tab_id", tabs[position].tabId)
            .withString("tab_name", tabs[position].title)
            .navigation() as Fragment
    }
}
