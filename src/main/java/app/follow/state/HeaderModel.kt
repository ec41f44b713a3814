/*
 * Supplies an Epoxy list header, a Space view, that spans all columns. When the view is attached,
 * bind sets staggered-grid full span at once. When it is detached, bind defers this to a one-shot
 * attach listener. getSpanSize covers grid layouts.
 */
package app.follow.state

import android.view.View
import android.widget.Space
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

//列表header
abstract class HeaderModel : EpoxyModelWithHolder<HeaderModel.HeaderHolder>()
{
    class HeaderHolder : EpoxyHolder()
    {
        lateinit var header : Space
        override fun bindView(itemView: View)
        {
            header = itemView.findViewById(2131296844)
        }

    }

    override fun bind(holder: HeaderHolder)
    {
        if(ViewCompat.isAttachedToWindow(holder.header).not())
        {
            val view = holder.header
            // Each bind made while the view is detached adds a new listener. Each of those
            // listeners removes itself on its first attach.
            view.addOnAttachStateChangeListener(HeaderAttachListener(view,holder))
        }
        else
        {
            val layout = holder.header.layoutParams
            if (layout is StaggeredGridLayoutManager.LayoutParams)
            {
                layout.isFullSpan = true
                holder.header.layoutParams = layout
            }
        }
    }

    override fun getSpanSize(totalSpanSize: Int, position: Int, itemCount: Int): Int
    {
        return totalSpanSize
    }
}
