/*
 * Epoxy model for a section header row holding a title and a more button. bind writes the title
 * and wires the button to onMoreClick.
 */
package app.search.result.all

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.kwai.yoda.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class SearchMoreModel : EpoxyModelWithHolder<SearchMoreModel.MoreViewHolder>() {
    var title: String = ""
    var onMoreClick: (() -> Unit)? = null

    /**
     * Each bind sets a fresh MoreClickListener, which reads onMoreClick only when tapped, so a
     * callback assigned after binding still takes effect.
     */
    override fun bind(holder: MoreViewHolder) {
        holder.title.text = title
        holder.more.setOnClickListener(MoreClickListener(this))
    }

    class MoreViewHolder() : EpoxyHolder() {
        lateinit var title: AppCompatTextView

        lateinit var more: AppCompatTextView

        /**
         * Both views must be found here before bind runs, since reading an unset lateinit throws.
         */
        override fun bindView(itemView: View) {
            title = itemView.findViewById(R.id.title)

            more = itemView.findViewById(R.id.more)
        }
    }
}
