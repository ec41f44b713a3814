/*
 * Epoxy model for one recommended-query cell. bind writes the recommend string into the holder's
 * text view and attaches a RecommendClickListener that wraps this model. Both lateinit properties
 * must be set before bind runs, or reading them throws. The holder looks up its text view once, in
 * bindView.
 */
package app.search.recommend

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class RecommendItemModel : EpoxyModelWithHolder<RecommendItemModel.RecommendViewHolder>() {

    lateinit var recommend: String

    /**
     * Gets the recommend text when the cell is tapped; RecommendClickListener calls it before
     * logging the click.
     */
    lateinit var clickListener: (String) -> Unit

    override fun bind(holder: RecommendViewHolder) {
        holder.recommendText.text = recommend
        holder.recommendText.setOnClickListener(RecommendClickListener(this))
    }

    override fun unbind(holder: RecommendViewHolder) {
        // Clears the listener set in bind, so a recycled holder no longer refers to this model.
        holder.recommendText.setOnClickListener(null)
    }

    class RecommendViewHolder : EpoxyHolder() {
        lateinit var recommendText: AppCompatTextView
        override fun bindView(itemView: View) {
            recommendText = itemView.findViewById(R.id.recommendText)
        }
    }
}
