/*
 * Builds each tab page of a FragmentStatePagerAdapter by routing to the tab's path through
 * ARouter. Behaviour flag 1 is the library's resume-only-current-fragment mode.
 */
package app.maincontainer

import android.content.Context
import androidx.fragment.app.Fragment
import app.media.DisplayUtils
import androidx.fragment.app.FragmentManager as A
import androidx.fragment.app.FragmentStatePagerAdapter as J_2
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

class MainContainerPagerAdapter(
        private val tabs: List<MainContainerTab>,
        fragmentManager: A,
        private val context: Context
) : J_2(fragmentManager, 1) {

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        // Tabs of type 2 also get the tab object, a show_title flag and a top padding equal to the
        // status bar height. Other tabs get no extras.
        return if (tabs[position].type == 2) {
            ARouter.getInstance().build(tabs[position].path)
                    .withObject("main_container_tab", tabs[position])
                    .withBoolean("show_title", true)
                    .withInt("top_padding", DisplayUtils.getStatusBarHeight(context))
                    .navigation() as Fragment
        } else {
            ARouter.getInstance().build(tabs[position].path)
                    .navigation() as Fragment
        }
    }
}
