/*
 * Backs a view pager with one page per tab, building each page's fragment through ARouter from
 * that tab's route path.
 */
package app.relation.fans

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zensarel.hlg.model.main.MainContainerTab
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Only the visible page is resumed; the others stay started, so their onResume work waits until
 * they are shown.
 */
class RelationPagerAdapter(tabs: List<MainContainerTab>, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    /**标签列表 */
    var tabs: List<MainContainerTab> = tabs

    //界面数量
    override fun getCount(): Int {
        return tabs.size
    }

    //获取界面
    override fun getItem(position: Int): Fragment {
        // Each tab path must route to a Fragment, or this cast throws.
        return ARouter.getInstance().build(tabs[position].path).navigation() as Fragment
    }
}
