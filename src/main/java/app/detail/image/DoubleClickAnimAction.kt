/*
 * Forwards the received MotionEvent unchanged to the controller's doubleClickAnim callback.
 * Nothing happens while that callback is null.
 */
package app.detail.image

import android.view.MotionEvent
import com.zensarel.hlg.model.media.FeedMediaInfo
import com.zensarel.hlg.ui.detail.image.ImageDetailController

class DoubleClickAnimAction(
    private val index: Int,
    private val feedMediaInfo: FeedMediaInfo,
    private val controller: ImageDetailController
) : Function1<MotionEvent, Unit> {

    override fun invoke(it: MotionEvent) {
        controller.doubleClickAnim?.invoke(it)
    }
}
