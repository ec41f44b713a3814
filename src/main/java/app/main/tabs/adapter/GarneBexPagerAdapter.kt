/*
 * Supplies the GarneBex pager's two fragments through ARouter: position 0 builds the channel page,
 * and any other position builds the detail wrapper with a from_route of the GarneBex path.
 */
package app.main.tabs.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter as E
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode, where off-screen
 * fragments stay resumed.
 */
internal class GarneBexPagerAdapter(
    manager: FragmentManager
) : E(manager, 0) {
    /**
     * Always two pages. GarneBexOpenObserver relies on page 0 being the channel and page 1 the detail
     * wrapper.
     */
    override fun getCount(): Int {
        return 2
    }


    override fun getItem(position: Int): Fragment {
        return if (position != 0) {
            ARouter.getInstance()
                .build("/app/detail/wrapper")
                .withString("from_route", "/app/main/garnebex")
                .navigation() as Fragment
        } else {
            ARouter.getInstance()
                .build("/app/main/garnebex/channel")
                .navigation() as Fragment
        }
    }
}
