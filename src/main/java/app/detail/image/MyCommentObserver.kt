/*
 * Copies each String emitted by the observed LiveData into the controller's myComment field.
 */
package app.detail.image

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.image.ImageDetailController

class MyCommentObserver(private val controller: ImageDetailController) :
    Observer<String> {

    override fun onChanged(it: String) {
        controller.myComment = it
    }
}
