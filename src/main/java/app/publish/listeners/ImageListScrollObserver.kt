/*
 * Mirrors each emitted Boolean into the controller's isScrollSelected flag, so the controller
 * reflects the latest observed value.
 */
package app.publish.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.controller.MainImageListController

@Suppress("FunctionName")
class ImageListScrollObserver(
    private val controller: MainImageListController,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        controller.isScrollSelected = value
    }
}
