/*
 * Defines an Epoxy list footer that stretches across every column. It shows either footer text or
 * a Lottie loading animation, and it can be hidden. Subclasses set loading, hidden and
 * footerPadding before bind, which applies them to the holder's views.
 */
package app.follow.state

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.lottie.LottieAnimationView
import com.velbeno.gifshow.album.R
import org.jetbrains.anko.dip

abstract class FollowFooterModel : EpoxyModelWithHolder<FollowFooterModel.FooterHolder>()
{
   companion object
    {

    }
    var loading = false
    var hidden = false
    /**
     * This is the bottom padding in dp, converted by dip. For example, 108 at density 2.0 becomes
     * 216 px, while the other three sides stay at 16 dp.
     */
    var footerPadding = 108f
    class FooterHolder : EpoxyHolder()
    {
        lateinit var footer : AppCompatTextView
        lateinit var loadingView : LottieAnimationView
        lateinit var container : FrameLayout
        override fun bindView(itemView: View)
        {
            footer = itemView.findViewById(2131296761)
            loadingView = itemView.findViewById(2131296972)
            container = itemView.findViewById(R.id.container)
        }
    }

    override fun bind(holder: FooterHolder)
    {
        super.bind(holder)
        // While the container is detached, full span is set later by a one-shot attach listener.
        // Otherwise it is set right away, and only if the params are staggered-grid params.
        if(ViewCompat.isAttachedToWindow(holder.container).not())
        {
           val view = holder.container
           view.addOnAttachStateChangeListener(FullSpanAttachListener(view, holder))
        }
        else
        {
            val parms = holder.container.layoutParams
            (parms as? StaggeredGridLayoutManager.LayoutParams)?.apply {
                this.isFullSpan = true
            }
            holder.container.layoutParams = parms
        }
        holder.container.visibility = if (hidden) View.GONE else View.VISIBLE
        if (loading)
        {
            holder.footer.visibility = View.GONE
            holder.loadingView.visibility = View.VISIBLE
        }
        else
        {
            holder.footer.visibility = View.VISIBLE
            holder.loadingView.visibility = View.GONE
        }
        holder.container.setPadding(holder.footer.context.dip(16),holder.footer.context.dip(16),holder.footer.context.dip(16), holder.footer.context.dip(footerPadding))
    }

    /**
     * Taking every span also makes the footer a full row under a grid layout manager.
     */
    override fun getSpanSize(totalSpanSize: Int, position: Int, itemCount: Int): Int
    {
        return totalSpanSize
    }
}
