/*
 * Epoxy model for a section header: the holder finds a title view and a more view, and bind copies
 * title into the first and routes taps on the second to clickListener.
 */
package app.search.all.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.kwai.yoda.R

abstract class SearchHeaderModel : EpoxyModelWithHolder<SearchHeaderModel.SearchHeaderHolder>() {
    var title: String = ""
    /**
     * When null, a tap on the more view does nothing.
     */
    var clickListener: (() -> Unit)? = null

    override fun bind(holder: SearchHeaderHolder) {
        holder.titleView.text = title
        // The lambda reads clickListener at tap time, so a listener assigned to this model after
        // bind still applies.
        holder.moreView.setOnClickListener {
            clickListener?.invoke()
        }
    }

    class SearchHeaderHolder : EpoxyHolder() {
        lateinit var titleView: AppCompatTextView
        lateinit var moreView: AppCompatTextView

        override fun bindView(itemView: View) {
            // The title view comes from R.id.title, the more view from ViewIds.more.
            titleView = itemView.findViewById(R.id.title)
            moreView = itemView.findViewById(ViewIds.more)
        }
    }
}
