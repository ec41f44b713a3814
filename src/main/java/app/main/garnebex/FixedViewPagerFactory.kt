package app.main.garnebex

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.main.MainActivity

/**
 * Builds a new FixedViewPager on the activity on every invoke, applies its fixed layout, and gives
 * it the activity_container id before returning it.
 */
internal class FixedViewPagerFactory(activity: MainActivity) :
    Function0<FixedViewPager?> {
    private val activity: MainActivity? = activity

    override fun invoke(): FixedViewPager {
        val viewPager = FixedViewPager(activity!!)
        viewPager.applyFixedLayout()
        // Setting the id makes the pager findable by R.id.activity_container.
        viewPager.id = R.id.activity_container

        return viewPager
    }
}
