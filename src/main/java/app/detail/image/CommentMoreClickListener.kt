package app.detail.image

import android.view.View

class CommentMoreClickListener(private val owner:CommentMoreModel): View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onMoreClicked?.invoke()
    }
}
