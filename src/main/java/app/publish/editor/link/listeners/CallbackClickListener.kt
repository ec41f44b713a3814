/*
 * Click listener that runs a no-argument callback and ignores which view was clicked.
 */
package app.publish.editor.link.listeners

import android.view.View

class CallbackClickListener(private val callback: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback()
    }
}
