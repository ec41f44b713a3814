/*
 * Keeps the mention ranges in atFriendModel aligned with edits. Typing '@' starts the mention
 * activity at that index, and insertions or removals shift mentions that lie after the edit. The
 * text is then passed to filterInvalidAts, and if its callback fires, spans are re-highlighted.
 */
package app.detail.comment.at

import android.text.Editable
import android.text.TextWatcher
import ui.detail.comment.DetailCommentViewModel
import com.zensarel.hlg.base.at.AtEditText

class AtTextWatcher(private val editText: AtEditText): TextWatcher {

    private var previousText: CharSequence? = null

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // This snapshot lets onTextChanged skip index shifting when the text did not actually
        // change.
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any removal clears marked mentions before the indices are shifted.
        if (before > 0) {
            editText.clearMarkedAts()
        }
        if (s.toString() != previousText.toString()) {
            if (s?.isNotEmpty() == true &&
                start + count - 1 >= 0 &&
                count > 0
            ) {
                // Checks the last inserted character; for example, typing '@' at index 4 gives
                // start 4 and count 1, so index 4 is tested.
                if (s[start + count - 1] == '@') {
                    editText.startAtActivity(start + count - 1)
                }
                // Shift mentions that follow the inserted text
                editText.atFriendModel?.items?.forEach {
                    // For example, inserting 3 characters at index 2 moves a mention at 5..9 to
                    // 8..12; a mention starting exactly at 2 also moves.
                    if (start <= it.startIndex) {
                        it.startIndex += count
                        it.endIndex += count
                    }
                }
            }
            if (before > 0) {
                // Shift mentions that follow the removed text
                editText.atFriendModel?.items?.forEach {
                    // For example, removing 2 characters at index 3 moves a mention starting at 5
                    // back by 2, while one starting at 4, inside the removed span, keeps its
                    // indices.
                    if (start + before <= it.startIndex) {
                        it.startIndex -= before
                        it.endIndex -= before
                    }
                }
            }
        }

        DetailCommentViewModel.filterInvalidAts(s.toString(), editText.atFriendModel) {
            editText.atRemoved = true
        }
        if (editText.atRemoved) {
            editText.atRemoved = false
            editText.highlightAtSpans()
            // The cursor is placed at the end of the inserted text.
            editText.setSelection(start + count)
        }
    }


}
