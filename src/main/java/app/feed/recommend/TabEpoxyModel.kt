/*
 * Epoxy model for one tab title; binding shows the title and opens the tab on click, so
 * mainContainerTab must be set first.
 */
package app.feed.recommend

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.model.main.MainContainerTab

abstract class TabEpoxyModel : EpoxyModelWithHolder<TitleViewHolder>() {
    lateinit var mainContainerTab: MainContainerTab

    override fun bind(holder: TitleViewHolder) {
        holder.titleView.text = mainContainerTab.title
        holder.titleView.setOnClickListener(TabClickListener(this, holder))
    }
}
