/*
 * Makes the header spacer full span on its first attach after registration, then removes itself.
 */
package app.follow.state

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class HeaderAttachListener(val view: View, val holder : HeaderModel.HeaderHolder) : View.OnAttachStateChangeListener
{
    override fun onViewAttachedToWindow(v: View?)
    {
        view.removeOnAttachStateChangeListener(this)
        val layout = holder.header.layoutParams
        // Params from any other layout manager are left as they are and are not reassigned.
        if (layout is StaggeredGridLayoutManager.LayoutParams)
        {
            layout.isFullSpan = true
            holder.header.layoutParams = layout
        }
    }

    override fun onViewDetachedFromWindow(v: View?) = Unit

}
