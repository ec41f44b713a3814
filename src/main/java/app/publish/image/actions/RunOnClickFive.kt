/*
 * Click listener that ignores the clicked view and only runs the callback.
 */
package app.publish.image.actions

import android.view.View

class RunOnClickFive(private val callback: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        callback()
    }
}
