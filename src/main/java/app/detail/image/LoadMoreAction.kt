package app.detail.image

import com.zensarel.hlg.ui.detail.image.ImageDetailController
import i.f.b.B

class LoadMoreAction(
    head1: B,
    head2: B,
    head3: B,
    private val controller: ImageDetailController
) :Function0<Unit> {

    override fun invoke() {
        // Does nothing when the controller has no load-more handler set.
        controller.onLoadMoreClicked?.invoke()
    }
}
