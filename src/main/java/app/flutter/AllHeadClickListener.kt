/*
 * Forwards a view click to the model's click callback, if one is set.
 */
package app.flutter

import android.view.View

class AllHeadClickListener(private val model: AllHeadModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        model.clickCallback?.invoke()
    }
}
