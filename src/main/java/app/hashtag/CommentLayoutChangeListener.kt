/*
 * One-shot listener: on the comment list's next layout it posts a scroll to the comment being
 * replied to.
 */
package app.hashtag

import android.view.View

class CommentLayoutChangeListener(
    val replyAction: ReplySubmitAction,
    val commentId: String
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Detaching first keeps later layouts from scrolling again.
        v.removeOnLayoutChangeListener(this)
        v.post(ScrollToCommentRunnable(this))
    }
}
