/*
 * Epoxy model that shows one date string in a text view: the holder looks up that view once in
 * bindView, and bind copies commentDate into it every time the model is bound to a holder.
 */
package app.detail.image

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CommentDateModel : EpoxyModelWithHolder<CommentDateModel.CommentDateHolder>() {

    var commentDate: String = ""

    override fun bind(holder: CommentDateHolder) {
        holder.commentDateView.text = commentDate
    }

    class CommentDateHolder : EpoxyHolder() {
        lateinit var commentDateView: AppCompatTextView
        override fun bindView(itemView: View) {
            commentDateView = itemView.findViewById(R.id.commentDate)
        }
    }
}
