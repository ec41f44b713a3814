/*
 * A single shared view callback whose invoke ignores the view and returns.
 */
package app.dialog.ui

import android.view.View

object NoOpViewCallback : (View) -> Unit {
    override fun invoke(p1: View) {
        //不打算处理任何业务逻辑
    }

}
