/*
 * Links the GarneBex pager to the channel switcher: scrolling away from page 0 fades and slides
 * the switcher, and a selected page either sets channelListOpen or, when canSwitch is false, is
 * pushed back to page 1.
 */
package app.main.garnebex

import androidx.viewpager.widget.ViewPager
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import app.garnebex.GarneBexFragment

internal class GarneBexPageListener(
    private val garneBexFragment: GarneBexFragment,
    private val pager: FixedViewPager
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // 抽屉打开时，频道切换栏随第一页的滑动偏移渐变并平移
        if (position == 0) {
            val drawerOpen = garneBexFragment.tabViewModel.canSwitch.value!!
            if (drawerOpen) {
                garneBexFragment.channelSwitcher.alpha = positionOffset
                // At offset 0, with page 0 fully shown, the switcher is invisible and one width to
                // the left; e.g. offset 0.25 with width 400 gives alpha 0.25 and translationX
                // -300.
                garneBexFragment.channelSwitcher.translationX =
                    (positionOffset - 1) * garneBexFragment.channelSwitcher.width
                garneBexFragment.homeViewModel.switcherAlpha.value = positionOffset
            }
        }
    }


    override fun onPageSelected(position: Int) {
        val drawerOpen = garneBexFragment.tabViewModel.canSwitch.value!!
        if (!drawerOpen) {
            pager.setCurrentItem(1)
        } else {
            garneBexFragment.tabViewModel.channelListOpen.value = position == 0
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
