/*
 * Text watcher for the comment input that asks the fragment to refresh its send button after every
 * edit.
 */
package app.common.core.base.at

import android.text.Editable
import android.text.TextWatcher
import com.zensarel.hlg.base.at.InputFragment

/** Shows the send button only while the input holds text. */
class CommentTextWatcher(private val fragment: InputFragment) : TextWatcher {
    /**
     * Only the finished edit matters, so this callback and the next stay empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSendButton()
    }
}
