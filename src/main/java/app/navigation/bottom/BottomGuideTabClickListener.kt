/*
 * A click passes the tab key of the view to the bar's tabClick handler, if one is set. The view
 * must implement BottomGuideItem.
 */
package app.navigation.bottom

import android.view.View
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar

class BottomGuideTabClickListener(
    private val view: View,
    private val bar: BottomGuideBar
) : View.OnClickListener{
    override fun onClick(v: View?) {
        bar.tabClick?.also { tab ->
            tab(((view as BottomGuideItem).getTabKey()))
        }
    }
}
