/*
 * Builds the place page's tab fragments through ARouter from a tab list that setTabs can replace.
 */
package app.hashtag.chat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

/** The place page's tabs: each tab's route gives a page carrying the place's id and name. */
class PoiPagerAdapter(
    private var tabs: List<MainContainerTab>,
    private val locationId: String,
    private val locationName: String,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    fun setTabs(list: List<MainContainerTab>) {
        tabs = list
        notifyDataSetChanged()
    }

    override fun getCount() = tabs.size

    /**
     * POSITION_NONE makes every page be rebuilt after notifyDataSetChanged, so a replaced tab list
     * leaves no old fragments on screen.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * A route that does not resolve to a Fragment yields an empty Fragment instead of failing.
     */
    override fun getItem(position: Int): Fragment =
        ARouter.getInstance().build(tabs[position].path)
            .withString("location_id", locationId)
            .withString("location_name", locationName)
            .navigation() as? Fragment ?: Fragment()

    override fun getPageTitle(position: Int) = tabs[position].title
}
