/*
 * Defines an Epoxy list row with a title and an optional more link. The holder finds both text
 * views once in bindView, and bind then writes the model's title, showMore and onMoreClick into
 * them.
 */
package app.tagsearch.all

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.kwai.yoda.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TagSearchMoreModel
    : EpoxyModelWithHolder<TagSearchMoreModel.TagSearchMoreHolder>() {
        // A null title leaves the title view empty.
        var title: String? = null
        var showMore: Boolean = false
        // Null means a tap on the more view does nothing.
        var onMoreClick: (() -> Unit)? = null

        override fun bind(holder: TagSearchMoreHolder) {
            holder.titleView.text = title
            // Visibility is set on every bind: VISIBLE when showMore is true, GONE otherwise.
            if (showMore) {
                holder.moreView.visibility = View.VISIBLE
            } else {
                holder.moreView.visibility = View.GONE
            }
            // The listener reads onMoreClick when tapped, not at bind time, so it uses the model's
            // current callback.
            holder.moreView.setOnClickListener { onMoreClick?.invoke() }
        }

    class TagSearchMoreHolder : EpoxyHolder() {
        lateinit var titleView: AppCompatTextView

        lateinit var moreView: AppCompatTextView

        /**
         * Runs before bind; bind reads these lateinit views, so binding earlier would throw.
         */
        override fun bindView(itemView: View) {
            this.titleView = itemView.findViewById(R.id.title)
            this.moreView = itemView.findViewById(R.id.more)
        }
    }

}
