/*
 * Forwards a long click to the model's long-click callback and always reports it as consumed.
 */
package app.flutter

import android.view.View

class AllHeadLongClickListener(private val model: AllHeadModel) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        model.longClickCallback?.invoke()
        return true
    }
}
