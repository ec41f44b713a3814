/*
 * Forwards a long click to the model's onLongClick callback and always reports it as consumed.
 */
package app.flutter

import android.view.View

class MessageHeadLongClickListener(private val model: AggregateHeadModel) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        model.onLongClick?.invoke()
        return true
    }
}
