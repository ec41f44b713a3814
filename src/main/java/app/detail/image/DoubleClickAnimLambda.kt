/*
 * Hands each MotionEvent to controller.doubleClickAnim, reading the callback at call time; while
 * it is null the call does nothing.
 */
package app.detail.image

import android.view.MotionEvent
import com.zensarel.hlg.model.media.FeedMediaInfo
import com.zensarel.hlg.ui.detail.image.ImageDetailController

class DoubleClickAnimLambda(private val index: Int, private val feedMediaInfo: FeedMediaInfo, private val controller:ImageDetailController): Function1<MotionEvent,Unit> {
    override fun invoke(event: MotionEvent) {
        controller.doubleClickAnim?.invoke(event)
    }
}
