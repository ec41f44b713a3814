/*
 * Epoxy model for one share entry. It shows an icon and a label, and a tap on the row runs the
 * stored listener.
 */
package app.share.platform

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.media.BaseViewHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R

abstract class ShareItemModel : EpoxyModelWithHolder<ShareItemModel.ShareItemHolder>() {

    internal var icon: Drawable? = null

    /**
     * des and listener must be set before bind runs, or reading them throws. icon may stay null,
     * which leaves the image empty.
     */
    internal lateinit var des: String

    internal lateinit var listener: () -> Unit

    override fun unbind(holder: ShareItemHolder) {
        super.unbind(holder)
        // The click listener is cleared so that a recycled view does not run the previous model's
        // listener.
        holder.shareContainer.setOnClickListener(null)
    }

    override  fun bind(holder: ShareItemHolder) {
            holder.shareIconDes.text = des
            holder.shareIcon.setImageDrawable(icon)
            holder.shareContainer.setOnClickListener {
                listener()
            }
    }

    class ShareItemHolder : BaseViewHolder() {
        val shareIcon: AppCompatImageView  by bindView(R.id.shareItemImage)
        val shareIconDes: AppCompatTextView  by bindView(R.id.shareItemFrom)
        val shareContainer: LinearLayout  by bindView(R.id.shareItemContainer)
    }
}
