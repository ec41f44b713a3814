/*
 * Copies each new Boolean from the observed LiveData into the controller's hasMoreComment field.
 */
package app.detail.image

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.image.ImageDetailController

class HasMoreCommentObserver(private val controller: ImageDetailController) : Observer<Boolean> {

    override fun onChanged(it: Boolean) {
        controller.hasMoreComment = it
    }
}
