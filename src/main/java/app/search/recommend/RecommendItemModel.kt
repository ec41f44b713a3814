package app.search.recommend

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import e.a.a.B
import e.a.a.H

/**
 * recommend and clickListener are lateinit and must be set before binding, or reading them throws.
 */
abstract class RecommendItemModel : H<RecommendItemModel.RecommendViewHolder>() {

    lateinit var recommend: String

    lateinit var clickListener: (String) -> Unit

    override fun a(holder: RecommendViewHolder) {
        holder.recommendText.text = recommend
        // The listener reads recommend on each click, not when bound.
        holder.recommendText.setOnClickListener(RecommendClickListener(this))
    }

    override fun e(holder: RecommendViewHolder) {
        // Clears the listener set in a, so a recycled holder no longer refers to this model.
        holder.recommendText.setOnClickListener(null)
    }

    class RecommendViewHolder : B() {
        lateinit var recommendText: AppCompatTextView
        override fun a(itemView: View) {
            recommendText = itemView.findViewById(R.id.recommendText)
        }
    }
}
