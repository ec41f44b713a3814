/*
 * Forwards a click to the model's onClick, which is read at click time; a null callback does
 * nothing.
 */
package app.flutter

import android.view.View

class EmptyChargeClickListener(
    private val model: EmptyChargeModel,
    private val holder: EmptyChargeModel.EmptyChargeHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        model.onClick?.invoke()
    }
}
