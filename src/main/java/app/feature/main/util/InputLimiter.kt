package app.feature.main.util

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.EditText

/**
 * Watches how much of the window the soft keyboard takes while [editText] is shown and reports
 * the keyboard's height (0 when it is closed) to the listener, so the page can keep the input
 * above it.
 */
class InputLimiter(private val editText: EditText) {
    private var listener: ((Int) -> Unit)? = null
    private var lastHeight = -1

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = editText.rootView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val height = (root.height - visible.bottom).coerceAtLeast(0)
        if (height != lastHeight) {
            lastHeight = height
            listener?.invoke(height)
        }
    }

    init {
        editText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun release() {
        listener = null
        editText.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
