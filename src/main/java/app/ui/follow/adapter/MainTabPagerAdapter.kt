package app.ui.follow.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.MainContainerTab

/**
 * The main screen's tab pages: each tab's route is opened through ARouter with the tab itself as
 * "main_container_tab". Only the current page is resumed.
 */
class MainTabPagerAdapter(
    private val tabs: List<MainContainerTab>,
    fm: FragmentManager,
    private val context: Context
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment {
        return ARouter.getInstance().build(tabs[position].path)
            .withObject("main_container_tab", tabs[position])
            .navigation(context) as Fragment
    }
}
