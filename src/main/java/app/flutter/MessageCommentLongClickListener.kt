/*
 * Calls the model's onLongClick, if set, and always returns true, so the long press counts as
 * consumed and no click fires after it.
 */
package app.flutter

import android.view.View

class MessageCommentLongClickListener(private val model: MessageCommentModel, private val holder: MessageCommentModel.MessageCommentHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        model.onLongClick?.invoke()
        return true
    }
}
