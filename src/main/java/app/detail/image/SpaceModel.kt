/*
 * Epoxy model for a filler row that shows either blank space or an empty-state text. bind sets or
 * clears the background, makes exactly one of the two children visible, and writes the row height
 * into the layout params. The empty state enforces a minimum height, and Int.MAX_VALUE means match
 * parent.
 */
package app.detail.image

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import common.util.display.DensityUtils

abstract class SpaceModel : EpoxyModelWithHolder<SpaceModel.SpaceViewHolder>() {
    /**
     * Row height in pixels, written straight into the layout params; Int.MAX_VALUE makes the row
     * fill its parent.
     */
    open var height = 0

    open var empty = false

    /**
     * Background resource id; null clears the background.
     */
    open var backgroundRes: Int? = null

    override fun bind(holder: SpaceViewHolder) {
        var h = height
        val res = backgroundRes
        // Clearing in the else branch matters for recycled views, which would otherwise keep the
        // background from an earlier bind.
        when {
            res != null -> holder.spaceLayout.setBackgroundResource(res)
            else -> holder.spaceLayout.background = null
        }
        if (empty) {
            holder.empty.visibility = View.VISIBLE
            holder.space.visibility = View.GONE
            // In the empty state the height is at least DensityUtils.dpToPxFloat(context, 96f), whatever the height
            // is set to.
            h = h.coerceAtLeast(DensityUtils.dpToPxFloat(holder.empty.context, 96f))
        } else {
            holder.empty.visibility = View.GONE
            holder.space.visibility = View.VISIBLE
        }

        holder.spaceLayout.run {
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                // Int.MAX_VALUE maps to MATCH_PARENT. The empty-state minimum never lowers it, so
                // a full-height empty row stays full height.
                height = if (h == Int.MAX_VALUE) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    h
                }
            }
        }
    }

    class SpaceViewHolder : EpoxyHolder() {
        lateinit var space: View
        lateinit var empty: AppCompatTextView
        lateinit var spaceLayout: FrameLayout
        override fun bindView(itemView: View) {
            space = itemView.findViewById(R.id.space)
            empty = itemView.findViewById(R.id.commentEmpty)
            spaceLayout = itemView.findViewById(R.id.spaceLayout)
        }
    }

    companion object
}
