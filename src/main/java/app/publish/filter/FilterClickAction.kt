/*
 * A () -> Unit that passes its fixed index to the controller's clicked callback; with clicked
 * null, invoking it does nothing.
 */
package app.publish.filter

import com.zensarel.hlg.model.publish.FilterParams
import com.zensarel.hlg.ui.components.publish.FilterGalleryController

class FilterClickAction(
    private val filterParams: FilterParams,
    private val index: Int,
    private val controller: FilterGalleryController
) : () -> Unit {
    override fun invoke() {
        controller.clicked?.invoke(index)
    }
}
