/*
 * Key listener that returns true for every Enter key event, both down and up. This consumes the
 * event, so the view's own Enter handling never runs.
 */
package app.publish.video.binding

import android.view.KeyEvent
import android.view.View

object EnterKeyFilter : View.OnKeyListener {
  override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
    return keyCode == KeyEvent.KEYCODE_ENTER
  }
}
