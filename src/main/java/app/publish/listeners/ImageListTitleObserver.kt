/*
 * Passes each emitted title string straight into the image list controller's title property,
 * overwriting the previous title.
 */
package app.publish.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.publish.controller.MainImageListController

@Suppress("FunctionName")
class ImageListTitleObserver(
    private val controller: MainImageListController,
) : Observer<String> {
    override fun onChanged(value: String) {
        controller.title = value
    }
}
