/*
 * Routes a click on a comment card to the model's onClick, always with an empty string.
 */
package app.flutter

import android.view.View

class MessageCommentClickListener(private val model: MessageCommentModel, private val holder: MessageCommentModel.MessageCommentHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        model.onClick?.invoke("")
    }
}
