/*
 * Wraps the keyboard's input connection for an AtEditText. Each text commit clears marked mentions
 * first. Each backspace, whether it arrives as a one-character deletion or as a DEL key press,
 * first lets deleteAtBeforeCursor handle it before ordinary deletion runs.
 */
package app.detail.comment.at

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.zensarel.hlg.base.at.AtEditText
import kotlin.math.max

class AtInputConnection(
    target: InputConnection?,
    mutable: Boolean,
    private val editText: AtEditText
) : InputConnectionWrapper(target, mutable) {

    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        try {
            editText.removeMarkedAts()
            // A NullPointerException from either call is printed and the commit is then reported
            // as handled by returning true.
            return super.commitText(text, newCursorPosition)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return true
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        // Single backspace: delete the previous character directly unless an at-mention is active
        if (beforeLength == 1 && afterLength == 0) {
            val text = editText.text
            if (text != null && text.isNotEmpty() && !editText.deleteAtBeforeCursor()) {
                // Removes one character before the selection start, or the whole selection if one
                // exists; for example, a cursor at 3..3 deletes the range 2..3, and a cursor at 0
                // deletes nothing.
                val start = max(editText.selectionStart - 1, 0)
                val end = editText.selectionEnd
                // This case occurs when selectionEnd is -1, which Android returns when there is no
                // selection.
                if (start > end) {
                    return false
                }
                text.delete(start, end)
            }
            // Every single-backspace path returns false without passing the call to the wrapped
            // connection, so deletion happens only through the edits above.
            return false
        }
        var before = beforeLength
        var after = afterLength
        // Negative lengths: swap both lengths and negate them
        if (before < 0) {
            // For example, (-2, 0) becomes (0, 2). Only a negative before length triggers the
            // swap.
            before = -afterLength
            after = -beforeLength
        }
        return super.deleteSurroundingText(before, after)
    }

    override fun sendKeyEvent(event: KeyEvent?): Boolean {
        // Only a DEL key-down can be consumed here, and only when deleteAtBeforeCursor reports it
        // handled the deletion; key-up events and all other keys always pass through.
        return if (event != null && event.keyCode == KeyEvent.KEYCODE_DEL
            && event.action == KeyEvent.ACTION_DOWN && editText.deleteAtBeforeCursor()
        ) {
            true
        } else super.sendKeyEvent(event)
    }
}
