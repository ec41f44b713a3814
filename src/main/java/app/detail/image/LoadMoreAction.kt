/*
 * Forwards a load-more click to the controller's onLoadMoreClicked callback when it is set. Each
 * invocation calls it again, with no arguments.
 */
package app.detail.image

import com.zensarel.hlg.ui.detail.image.ImageDetailController
import kotlin.jvm.internal.Ref

class LoadMoreAction(
    head1: Ref.ObjectRef<Any?>,
    head2: Ref.ObjectRef<Any?>,
    head3: Ref.ObjectRef<Any?>,
    private val controller: ImageDetailController
) :Function0<Unit> {

    override fun invoke() {
        controller.onLoadMoreClicked?.invoke()
    }
}
