/*
 * Adapts a lambda into a click listener; each click runs it.
 */
package app.publish.link.listeners

import android.view.View

class InvokeClickListener(private val invoke: () -> Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        invoke()
    }
}
