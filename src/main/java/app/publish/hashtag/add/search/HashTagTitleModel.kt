package app.publish.hashtag.add.search

import android.view.ViewParent
import app.R

/**
 * The "recommended hashtags" title of the picker's search list. showLocation shows the line above it (between the
 * results and the recommendations); showPaddingTop gives it room at the top when nothing sits above it.
 */
class HashTagTitleModel : RecommendTitleModel() {
    private var paddingTop = true

    fun showPaddingTop(show: Boolean): HashTagTitleModel {
        paddingTop = show
        return this
    }

    fun showLocation(show: Boolean): HashTagTitleModel {
        lineHidden = !show
        return this
    }

    override fun id(id: CharSequence?): HashTagTitleModel {
        super.id(id)
        return this
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val top = if (paddingTop) (16 * holder.textView.resources.displayMetrics.density).toInt() else 0
        holder.textView.setPadding(holder.textView.paddingLeft, top, holder.textView.paddingRight, holder.textView.paddingBottom)
    }

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun getDefaultLayout(): Int = R.layout.item_recommend_title
}
