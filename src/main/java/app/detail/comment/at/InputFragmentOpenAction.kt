/*
 * When invoked, marks the input fragment's callback as done and hides the keyboard.
 */
package app.detail.comment.at

import com.zensarel.hlg.base.at.InputFragment

class InputFragmentOpenAction(private val fragment:InputFragment):() -> Unit {
    override fun invoke() {
        fragment.callbackDone = true
        fragment.hideKeyboard()
    }
}
