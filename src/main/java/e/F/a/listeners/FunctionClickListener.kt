/*
 * Forwards each click to the lambda given at construction, passing the clicked view.
 */
package e.F.a.listeners

import android.view.View

/**
 * 通用点击事件监听
 */
class FunctionClickListener(private val callback: ((View) -> Unit)): View.OnClickListener {
    override fun onClick(view: View) {
        callback.invoke(view)
    }
}
