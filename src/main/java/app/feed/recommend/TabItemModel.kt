package app.feed.recommend

import com.zensarel.hlg.R

/**
 * The Epoxy model of one recommended tab title (what Epoxy generates for [TabEpoxyModel]).
 */
class TabItemModel : TabEpoxyModel() {
    override fun getDefaultLayout(): Int = R.layout.title_view_holder

    override fun createNewHolder(): TitleViewHolder = TitleViewHolder()
}
