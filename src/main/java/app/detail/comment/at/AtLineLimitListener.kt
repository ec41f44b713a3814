/*
 * Consumes every editor action once the edit text has five or more lines, and lets it through
 * below that.
 */
package app.detail.comment.at

import android.view.KeyEvent
import android.widget.TextView
import com.zensarel.hlg.base.at.AtEditText

class AtLineLimitListener(private val editText: AtEditText):TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return editText.lineCount >= 5
    }
}
