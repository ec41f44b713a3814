/*
 * Passes only the stored index to the controller's onClick; nothing happens while onClick is null.
 */
package app.dialog.ui

import com.zensarel.hlg.ui.components.dialog.DialogController

/** DialogController 列表项点击：把所点的位置交给 onClick */
class ItemClickAction(val itemString: String, val index: Int, val controller: DialogController) : () -> Unit {
    override fun invoke() {
      controller.onClick?.invoke(index)
    }
}
