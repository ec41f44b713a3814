/*
 * Stores each AtList value emitted by the observed LiveData in the controller's nameIndex field,
 * replacing the previous one.
 */
package app.detail.image

import androidx.lifecycle.Observer
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.ui.detail.image.ImageDetailController

class NameIndexObserver(private val controller: ImageDetailController) : Observer<AtList> {

    override fun onChanged(it: AtList) {
        controller.nameIndex = it
    }
}
