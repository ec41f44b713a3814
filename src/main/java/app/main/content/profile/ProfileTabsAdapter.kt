/*
 * Supplies one routed fragment per profile tab and passes each one the user id, the home-profile
 * flag and whether it is the collected tab, under the keys ProfileFeedBaseFragment.parseArguments
 * reads. Only the current page is resumed, so a ProfileFeedBaseFragment tab makes its first load
 * in onResume only once its page is current.
 */
package app.main.content.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

class ProfileTabsAdapter(
    private var tabs: List<MainContainerTab>,
    private val userId: String,
    private val homeProfile: Boolean,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    fun setTabs(newTabs: List<MainContainerTab>) {
        tabs = newTabs
        notifyDataSetChanged()
    }

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment {
        val isTabWithMenu = tabs[position].path == "/app/main/content/profile/collected"
        return ARouter.getInstance().build(tabs[position].path)
            .withString("user_id", userId)
            .withBoolean("from_collected", isTabWithMenu)
            .withBoolean("home_profile", homeProfile)
            .navigation() as Fragment
    }
}
