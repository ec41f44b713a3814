/*
 * Detects the soft keyboard by watching global layouts of a root view and tells registered
 * listeners when it appears or goes away. The constructor registers the layout listener and detach
 * removes it. In between, each layout compares the root height with the visible window frame, and
 * notifyShown or notifyHidden is called only when the shown flag changes.
 */
package app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.LinkedList

class KeyboardVisibilityObserver(private var rootView: View?, private var keyboardShown: Boolean = false) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private val listeners = LinkedList<KeyboardListener>()
    /**
     * Last height passed to notifyShown; it is not reset when the keyboard hides.
     */
    var keyboardHeight: Int = 0

    init {
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    fun addListener(listener: KeyboardListener) {
        listeners.add(listener)
    }

    fun notifyHidden() {
        listeners.forEach {
            it.onHidden()
        }
    }

    override fun onGlobalLayout() {
        rootView?.apply {
            val r = Rect()
            getWindowVisibleDisplayFrame(r)
            // A height difference above 300 px is taken as the soft keyboard being open.
            val heightDiff: Int = rootView.height - (r.bottom - r.top)
            // A difference of exactly 300 changes nothing. A root height of 2000 with a 1200 px
            // visible frame gives 800 and reports shown with 800.
            if (!keyboardShown && heightDiff > 300) {
                keyboardShown = true
                notifyShown(heightDiff)
            } else if (keyboardShown && heightDiff < 300) {
                keyboardShown = false
                notifyHidden()
            }
        }
    }

    fun notifyShown(height: Int) {
        keyboardHeight = height
        listeners.forEach {
            it.onShown(height)
        }
    }

    /**
     * After this, onGlobalLayout does nothing because rootView is null; the listeners stay
     * registered.
     */
    fun detach() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        rootView = null
    }

    interface KeyboardListener {
        fun onShown(keyboardHeight: Int)

        fun onHidden()
    }
}
