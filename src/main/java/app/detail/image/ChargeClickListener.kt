/*
 * Tap handler that runs the item's click callback as read at tap time.
 */
package app.detail.image

import android.view.View

class ChargeClickListener(private val item: ChargeItem): View.OnClickListener {
    override fun onClick(v: View) {
        item.click.invoke()
    }
}
