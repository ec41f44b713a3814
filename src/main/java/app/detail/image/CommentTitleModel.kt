package app.detail.image

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import e.a.a.C
import e.a.a.I

abstract class CommentTitleModel : I<CommentTitleModel.CommentTitleViewHolder>() {

    /**
     * Nothing is bound here; the title keeps the text its layout defines.
     */
    override fun a(holder: CommentTitleViewHolder) {

    }

    class CommentTitleViewHolder : C() {
        lateinit var commentTitle: AppCompatTextView
        override fun a(itemView: View) {
            commentTitle = itemView.findViewById(R.id.commentTitle)
        }
    }
}
