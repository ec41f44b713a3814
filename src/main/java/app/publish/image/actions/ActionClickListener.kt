/*
 * Runs the given lambda on each click, ignoring which view was clicked.
 */
package app.publish.image.actions

import android.view.View

class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        action()
    }
}
