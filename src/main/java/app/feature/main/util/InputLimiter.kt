package app.feature.main.util

import android.widget.EditText
import app.util.KeyboardVisibilityObserver

/**
 * Reports the soft keyboard's height (0 when it closes) while [editText]'s window is shown, so the
 * page can keep the input above it; the app's [KeyboardVisibilityObserver] does the watching.
 */
class InputLimiter(editText: EditText) {
    private val observer = KeyboardVisibilityObserver(editText.rootView)

    fun setListener(listener: (Int) -> Unit) {
        observer.addListener(object : KeyboardVisibilityObserver.KeyboardListener {
            override fun onShown(keyboardHeight: Int) = listener(keyboardHeight)

            override fun onHidden() = listener(0)
        })
    }

    fun release() = observer.detach()
}
