/*
 * Epoxy model for a section heading with an optional "more" link. bind() writes the title, shows
 * or hides the link from showMore, and attaches a listener that runs moreAction. MoreTitleModel_
 * supplies the layout, the holder and chained setters. The holder looks up both text views once in
 * bindView, before bind uses them.
 */
package app.tagsearch.all

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.kwai.yoda.R

abstract class MoreTitleModel : EpoxyModelWithHolder<MoreTitleModel.MoreTitleHolder>() {

    var title: String? = null
    var moreAction: (() -> Unit)? = null
    var showMore = false

    override fun bind(holder: MoreTitleHolder) {
        holder.titleView.text = title
        // The view is made visible when showMore is true and hidden otherwise.
        if (showMore){
            holder.more.visibility = View.VISIBLE
        } else {
            holder.more.visibility = View.GONE
        }
        // A new listener is attached on every bind. It keeps the model rather than the lambda, so
        // it runs moreAction as it stands when clicked.
        holder.more.setOnClickListener(MoreClickListener(this))
    }

    class MoreTitleHolder : EpoxyHolder() {
        lateinit var titleView: AppCompatTextView
        lateinit var more: AppCompatTextView
        override fun bindView(itemView: View) {
            titleView = itemView.findViewById(R.id.title)
            more = itemView.findViewById(R.id.more)
        }
    }
}

/** The Epoxy-generated name of [MoreTitleModel]. */
class MoreTitleModel_ : MoreTitleModel() {
    fun title(title: String?) = apply { onMutation(); this.title = title }
    fun showMore(showMore: Boolean) = apply { onMutation(); this.showMore = showMore }
    fun moreAction(moreAction: (() -> Unit)?) = apply { onMutation(); this.moreAction = moreAction }
    override fun id(key: CharSequence?): MoreTitleModel_ = apply { super.id(key) }
    override fun getDefaultLayout() = com.zensarel.hlg.R.layout.more_title_model
    override fun createNewHolder(parent: android.view.ViewParent) = MoreTitleHolder()
}
