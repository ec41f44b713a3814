/*
 * Ignores every click; as an object, one shared instance serves all views.
 */
package app.feedback.observer

import android.view.View

/**
 * 空点击事件监听
 *
 */
object NoOpClickListenerB : View.OnClickListener {
    override fun onClick(v: View) {
        // 什么都不用做.
    }
}
