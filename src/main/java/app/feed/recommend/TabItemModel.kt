package app.feed.recommend

import android.view.ViewParent
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.MainContainerTab

/**
 * The Epoxy model of one recommended tab title (what Epoxy generates for [TabEpoxyModel]).
 */
class TabItemModel : TabEpoxyModel() {
    fun mainContainerTab(tab: MainContainerTab): TabItemModel {
        mainContainerTab = tab
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.title_view_holder

    override fun createNewHolder(parent: ViewParent): TitleViewHolder = TitleViewHolder()
}
