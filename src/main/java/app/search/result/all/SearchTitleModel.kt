package app.search.result.all

import android.view.ViewParent
import com.zensarel.hlg.R

/**
 * The Epoxy model of [SearchMoreModel]: the title row of a search result section, whose "more" view opens the
 * whole list. The user list sets it as title/clickAllListener, the hashtag list as setTitle/onMoreClick.
 */
class SearchTitleModel : SearchMoreModel() {
    fun title(title: String) = apply { onMutation(); this.title = title }

    @JvmName("titleAttr")
    fun setTitle(title: String) = title(title)

    fun clickAllListener(clickAll: () -> Unit) = apply { onMutation(); onMoreClick = clickAll }

    fun onMoreClick(clickAll: () -> Unit) = clickAllListener(clickAll)

    override fun id(key: CharSequence?): SearchTitleModel = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.search_more_model

    override fun createNewHolder(parent: ViewParent) = MoreViewHolder()

    override fun equals(other: Any?) = other is SearchTitleModel && super.equals(other) && title == other.title

    override fun hashCode() = 31 * super.hashCode() + title.hashCode()
}
