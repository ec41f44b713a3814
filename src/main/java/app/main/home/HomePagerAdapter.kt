/*
 * Supplies a fixed pair of pages for the main pager, each created through an ARouter route. It
 * uses the legacy behavior, which signals the visible page with setUserVisibleHint instead of
 * limiting lifecycle state.
 */
package app.main.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter

class HomePagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
    override fun getCount(): Int {
        return 2
    }


    /**
     * Position 0 is the channel page, and every other position builds the detail wrapper.
     * FragmentPagerAdapter calls this only for positions it has not yet created.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                val playFragment =
                    ARouter.getInstance().build("/app/main/garnebex/channel").navigation()
                playFragment as Fragment
            }
            else -> {
                // ARouter puts from_route and refresh_enable into the fragment's arguments, so the
                // detail wrapper can read where it is hosted and that refreshing is allowed.
                val detailFragment =
                    ARouter.getInstance()
                        .build("/app/detail/wrapper")
                        .withString(
                            "from_route",
                            "/app/main/garnebex"
                        ).withBoolean(
                            "refresh_enable", true
                        )
                        .navigation()
                return detailFragment as Fragment
            }
        }
    }
}
