/*
 * Copies every emitted location item, null included, into the image list controller, so its
 * location field tracks the observed value.
 */
package app.publish.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.ui.publish.controller.MainImageListController

@Suppress("FunctionName")
class ImageListLocationObserver(
    private val controller: MainImageListController,
) : Observer<LocationItem?> {
    override fun onChanged(value: LocationItem?) {
        controller.location = value
    }
}
