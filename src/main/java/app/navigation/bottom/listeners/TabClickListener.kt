/*
 * Forwards clicks to the guide bar's tabClick callback with the tab key of the view given at
 * construction, which must implement TabItem.
 */
package app.navigation.bottom.listeners

import android.view.View
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar

/**
 * 标签点击监听器
 */
class TabClickListener(private val view: View, private val guideBar: BottomGuideBar) : View.OnClickListener {
    override fun onClick(view: View) {
        guideBar.tabClick?.invoke((this.view as TabItem).getTabKey())
    }
}
