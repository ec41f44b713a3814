/*
 * Forwards a long press to the model's optional action and always consumes the event.
 */
package app.main.content.profile

import android.view.View

class ItemLongClickListener(private val feedController: ProfileItemModel) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        feedController.longClickAction?.invoke()
        return true
    }
}
