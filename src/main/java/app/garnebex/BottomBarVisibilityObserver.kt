package app.garnebex

import android.view.View
import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar

/**
 * 底部栏可见性观察者
 */
class BottomBarVisibilityObserver(private val fragment: MainContainerFragment) : Observer<Boolean> {

    /**
     * True disables paging and sets the bar and line to GONE, so they take no layout space. False
     * reverses all three.
     */
    override fun onChanged(shouldHide: Boolean) {
        // 禁用/启用ViewPager滑动
        (fragment.`_$_findCachedViewById`(R.id.mainTabPager) as FixedViewPager).setPagingEnabled(!shouldHide)
        
        // 显示/隐藏底部栏
        (fragment.`_$_findCachedViewById`(R.id.bottomBar) as BottomGuideBar).visibility = if (shouldHide) View.GONE else View.VISIBLE
        
        // 显示/隐藏底部线条, 当隐藏底部栏时, 隐藏底部线条
        fragment.`_$_findCachedViewById`(R.id.bottomLine).visibility = if (shouldHide) View.GONE else View.VISIBLE
    }
}
