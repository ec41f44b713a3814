/*
 * Toggles three views together from one Boolean: when it is true, pager swiping, the bottom bar
 * and the line under it are all turned off, and when it is false they come back.
 */
package app.garnebex

import android.view.View
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.MainFragment
import app.R
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar

/**
 * 底部栏可见性观察者
 */
class BottomBarVisibilityObserver(private val fragment: MainFragment) : Observer<Boolean> {

    /**
     * GONE, not INVISIBLE, so the hidden bar and line also give up their layout space.
     */
    override fun onChanged(shouldHide: Boolean) {
        // 禁用/启用ViewPager滑动
        (fragment.requireView().findViewById<View>(R.id.mainTabPager) as FixedViewPager).setPagingEnabled(!shouldHide)
        
        // 显示/隐藏底部栏
        (fragment.requireView().findViewById<View>(R.id.bottomBar) as BottomGuideBar).visibility = if (shouldHide) View.GONE else View.VISIBLE
        
        // 显示/隐藏底部线条, 当隐藏底部栏时, 隐藏底部线条
        fragment.requireView().findViewById<View>(R.id.bottomLine).visibility = if (shouldHide) View.GONE else View.VISIBLE
    }
}
