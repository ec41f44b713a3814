package app.detail.image

import com.zensarel.hlg.ui.detail.image.ImageDetailController

class CommentClickLambda(private val controller: ImageDetailController):Function0<Unit>{
    override fun invoke() {
        controller.onCommentClicked?.invoke()
    }
}
