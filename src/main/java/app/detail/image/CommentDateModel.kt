package app.detail.image

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import e.a.a.C
import e.a.a.I

/**
 * Shows commentDate as it is. It defaults to an empty string and is never null.
 */
abstract class CommentDateModel : I<CommentDateModel.CommentDateHolder>() {

    var commentDate: String = ""

    override fun a(holder: CommentDateHolder) {
        holder.commentDateView.text = commentDate
    }

    class CommentDateHolder : C() {
        lateinit var commentDateView: AppCompatTextView
        override fun a(itemView: View) {
            commentDateView = itemView.findViewById(R.id.commentDate)
        }
    }
}
