/*
 * Epoxy model for a comment title row; the holder finds the commentTitle text view, but bind sets
 * nothing on it.
 */
package app.detail.image

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CommentTitleModel : EpoxyModelWithHolder<CommentTitleModel.CommentTitleViewHolder>() {

    /**
     * Leaves the title view untouched, so the row shows whatever text its layout holds.
     */
    override fun bind(holder: CommentTitleViewHolder) {

    }

    class CommentTitleViewHolder : EpoxyHolder() {
        lateinit var commentTitle: AppCompatTextView
        override fun bindView(itemView: View) {
            commentTitle = itemView.findViewById(R.id.commentTitle)
        }
    }
}
