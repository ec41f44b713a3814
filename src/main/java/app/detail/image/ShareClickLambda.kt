/*
 * Forwards a call to controller.onShareClicked, read at call time; while it is null nothing
 * happens.
 */
package app.detail.image

import com.zensarel.hlg.ui.detail.image.ImageDetailController

class ShareClickLambda(private val controller: ImageDetailController):Function0<Unit>{
    override fun invoke() {
        controller.onShareClicked?.invoke()
    }
}
