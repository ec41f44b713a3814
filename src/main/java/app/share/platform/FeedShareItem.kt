/*
 * Epoxy model for one share cell. bind writes the label and icon into the views that
 * ShareItemHolder finds, and attaches a FeedShareItemClickListener that stops the icon animation
 * and then runs listener. unbind removes the click listener again.
 */
package app.share.platform

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

abstract class FeedShareItem: EpoxyModelWithHolder<FeedShareItem.ShareItemHolder>() {

    var target: ShareBreatheModel? = null
    /**
     * Both lateinit: des must be set before bind and listener before the first click, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: () -> Unit
    lateinit var des: String
    var icon: Drawable? = null

    override fun bind(holder: ShareItemHolder) {
        holder.shareIconDes.text = des
        holder.shareIcon.setImageDrawable(icon)
        // A new click listener is made on each bind, pairing this model with whichever holder it
        // is bound to.
        holder.shareContainer.setOnClickListener(FeedShareItemClickListener(this, holder))
    }

    override fun unbind(holder: ShareItemHolder) {
        super.unbind(holder)
        // Clearing the listener stops a recycled view from calling back into the model it was last
        // bound to.
        holder.shareContainer.setOnClickListener(null)
    }

    class ShareItemHolder: EpoxyHolder() {
        lateinit var shareIcon: FeedActionLottieImage
        lateinit var shareIconDes: AppCompatTextView
        lateinit var shareContainer: LinearLayout

        override fun bindView(itemView: View) {
            shareIcon = itemView.findViewById(R.id.shareIcon)
            shareIconDes = itemView.findViewById(R.id.shareIconDes)
            shareContainer = itemView.findViewById(R.id.shareContainer)
        }
    }

}
