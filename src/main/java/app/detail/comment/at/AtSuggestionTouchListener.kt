/*
 * On any touch, clears each pending markDelete flag, re-highlights the mentions and places the
 * cursor just after that mention.
 */
package app.detail.comment.at

import android.view.MotionEvent
import android.view.View
import com.zensarel.hlg.base.at.AtEditText

class AtSuggestionTouchListener(private val editText: AtEditText):View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        editText.atFriendModel?.items?.forEach {
            if (it.markDelete) {
                it.markDelete = false
                editText.highlightAtSpans(editText.text.toString())
                editText.setSelection(it.endIndex + 1)
            }
        }
        // Returning false lets the touch continue to the view's normal handling.
        return false
    }
}
