/*
 * Runs the model's moreAction as read at click time; when it is null, a click does nothing.
 */
package app.tagsearch.all

import android.view.View

class MoreClickListener(private val owner: MoreTitleModel) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.moreAction?.invoke()
    }
}
