/*
 * Sets the footer container to full span once it is attached, then stops listening.
 */
package app.follow.state

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class FullSpanAttachListener(val view: View, val holder : FollowFooterModel.FooterHolder) : View.OnAttachStateChangeListener
{
    override fun onViewAttachedToWindow(v: View?)
    {
       // The listener removes itself first, so later attaches do not apply the params again. If
       // the params are not staggered-grid params, the safe cast yields null and nothing changes.
       view.removeOnAttachStateChangeListener(this)
       val parms = holder.container.layoutParams
        (parms as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            this.isFullSpan = true
        }
        holder.container.layoutParams = parms
        }
    override fun onViewDetachedFromWindow(v: View?) = Unit
}
