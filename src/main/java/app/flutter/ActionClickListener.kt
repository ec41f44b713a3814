/*
 * Runs the owner's optional onClick callback on each click, ignoring the view.
 */
package app.flutter

import android.view.View

class ActionClickListener(private val owner: ActionOwner,
                          private val action: ActionOwner.Action) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.onClick?.invoke()
    }
}
