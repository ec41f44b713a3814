/*
 * A single shared instance; calling it with any view has no effect.
 */
package app.dialog.ui

import android.view.View

/** 空的点击回调 */
object NoOpViewAction : (View) -> Unit{
    override fun invoke(p1: View) {
        //不打算处理任何业务逻辑
    }

}
