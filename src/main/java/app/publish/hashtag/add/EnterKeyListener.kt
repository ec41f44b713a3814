/*
 * Key listener, shared through one instance, that swallows the Enter key.
 */
package app.publish.hashtag.add

import android.view.KeyEvent
import android.view.View

class EnterKeyListener : View.OnKeyListener {


        companion object {
            val instance = EnterKeyListener()
        }
        // Return true if consumed

        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes both the down and up events for Enter, so the view never acts on Enter. Every
        // other key returns false and reaches the view.
        return if (keyCode == KeyEvent.KEYCODE_ENTER) true else false
    }
}
