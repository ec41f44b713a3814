/*
 * Connects keyboard visibility to the input fragment. Showing the keyboard sets dismissRequested,
 * and hiding it calls dismissIfNotSending.
 */
package app.detail.comment.at

import app.util.KeyboardVisibilityObserver
import com.zensarel.hlg.base.at.InputFragment

class InputFragmentListener(private val fragment: InputFragment):KeyboardVisibilityObserver.KeyboardListener {
    override fun onShown(keyboardHeight: Int) {
        fragment.dismissRequested = true
    }

    override fun onHidden() {
        fragment.dismissIfNotSending()
    }
}
