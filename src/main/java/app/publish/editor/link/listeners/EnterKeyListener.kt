/*
 * Consumes every Enter key event, down and up, so the view never handles it.
 */
package app.publish.editor.link.listeners

import android.view.KeyEvent
import android.view.View

// 单例 * 硬件回车键监听器
object EnterKeyListener : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_ENTER
    }
}
