/*
 * Supplies the two pages of a home pager, each built from an ARouter route, and only the visible
 * page is resumed.
 */
package app.main.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter

class ContentPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This is a var, but getItem maps every position other than 0 to the profile wrapper.
     */
    var pageCount = 2;


    override fun getCount(): Int {
        return pageCount
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment for the position exists in the manager
     * yet. The cast throws if the route yields no Fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                val contentFragment =
                    ARouter.getInstance().build("/app/main/content")
                        .navigation()
                contentFragment as Fragment
            }
            else -> {
                val profileFragment =
                    ARouter.getInstance().build("/app/detail/profile/wrapper").navigation()
                return profileFragment as Fragment
            }
        }
    }
}
