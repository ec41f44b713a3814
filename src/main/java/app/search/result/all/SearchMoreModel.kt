package app.search.result.all

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.kwai.yoda.R
import e.a.a.B
import e.a.a.H

abstract class SearchMoreModel : H<SearchMoreModel.MoreViewHolder>() {
    var title: String = ""
    var onMoreClick: (() -> Unit)? = null

    /**
     * Binds the title and attaches a new click listener on every bind.
     */
    override fun a(holder: MoreViewHolder) {
        holder.title.text = title
        holder.more.setOnClickListener(MoreClickListener(this))
    }

    class MoreViewHolder() : B() {
        lateinit var title: AppCompatTextView

        lateinit var more: AppCompatTextView

        /**
         * Both ids must exist in the item layout. Touching title or more before this runs throws.
         */
        override fun a(itemView: View) {
            title = itemView.findViewById(R.id.title)

            more = itemView.findViewById(R.id.more)
        }
    }
}
