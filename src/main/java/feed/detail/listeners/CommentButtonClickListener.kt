/*
 * Runs the given callback on every click, whichever view was clicked.
 */
package feed.detail.listeners

import android.view.View
import com.zensarel.hlg.ui.components.feed.CommentImageButton

class CommentButtonClickListener(private val button: CommentImageButton, val callback: () -> Unit): View.OnClickListener {
    override fun onClick(v: View) {
        callback.invoke()
    }
}
