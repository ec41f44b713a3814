/*
 * Epoxy model for the detail title. bind sets the text, collapses the view when the text is null
 * or empty, and recomputes both margins on every bind because holders are reused.
 */
package app.detail.image

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import android.view.View
import common.util.display.DensityUtils

abstract class DetailTitleModel : EpoxyModelWithHolder<DetailTitleModel.DetailTitleHolder>() {

    var titleText: String? = null

    var compact: Boolean = false

    override fun bind(holder: DetailTitleHolder) {
        holder.titleView.text = titleText
        if (titleText.isNullOrEmpty()) {
            holder.titleView.isGone = true
        } else {
            holder.titleView.isVisible = true
        }
        val context = holder.titleView.context
        // The cast requires the title view's params to be RecyclerView params.
        val lp = holder.titleView.layoutParams as RecyclerView.LayoutParams
        // No bottom margin without a title; otherwise compact gives 12 and the default gives 24,
        // each passed through DensityUtils.dpToPx.
        lp.bottomMargin = when {
            titleText.isNullOrEmpty() -> 0
            compact -> DensityUtils.dpToPx(context, 12)
            else -> DensityUtils.dpToPx(context, 24)
        }
        // The top margin is 44 without a title and 52 with one, both passed through
        // DensityUtils.dpToPx.
        lp.topMargin = if (titleText.isNullOrEmpty()) {
            DensityUtils.dpToPx(context, 44)
        } else {
            DensityUtils.dpToPx(context, 52)
        }
        holder.titleView.layoutParams = lp
    }

    class DetailTitleHolder : EpoxyHolder() {
        lateinit var titleView: AppCompatTextView
        override fun bindView(itemView: View) {
            titleView = itemView.findViewById(R.id.detailTitle)
        }
    }
}
