/*
 * Forwards a view click to the model's onClick callback, if one is set.
 */
package app.flutter

import android.view.View

class MessageHeadClickListener(private val model: AggregateHeadModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        model.onClick?.invoke()
    }
}
