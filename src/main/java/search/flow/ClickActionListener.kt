/*
 * Wraps a no-argument lambda as a click listener and ignores the clicked view.
 */
package search.flow

import android.view.View

internal class ClickActionListener(private val clickAction: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        clickAction()
    }
}
