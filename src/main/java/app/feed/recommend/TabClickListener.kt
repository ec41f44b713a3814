/*
 * Opens the sub page route for the clicked tab, passing its tab object and starting from the title
 * view's context.
 */
package app.feed.recommend

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

class TabClickListener(val model: TabEpoxyModel, val holder: TitleViewHolder) : View.OnClickListener {
    override fun onClick(it: View?) {
        ARouter.getInstance().build("/app/sub")
            .withObject("main_container_tab", model.mainContainerTab)
            .navigation(holder.titleView.context)
    }
}
