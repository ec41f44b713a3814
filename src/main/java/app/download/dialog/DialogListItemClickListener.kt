/*
 * Runs the bound item's action on click and does nothing when action is null.
 */
package app.download.dialog

import android.view.View

class DialogListItemClickListener(val item: DialogListItem) : View.OnClickListener {
    override fun onClick(v: View) {
        item.action?.invoke()
    }
}
