/*
 * A long press runs the header model's optional refresh callback and always consumes the event.
 */
package app.profile.content

import android.view.View

class ActionLongClickListener(private val item: ProfileHeaderModel) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        item.onRefresh?.invoke()
        return true
    }

}
