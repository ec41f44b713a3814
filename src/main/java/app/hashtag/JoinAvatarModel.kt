/*
 * Epoxy model that shows one joined user's avatar: the view holder binds the image view, and bind
 * loads url into it with a thin border.
 */
package app.hashtag

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.media.BaseViewHolder
import app.util.AvatarLoader
import com.zensarel.hlg.R
import com.airbnb.epoxy.EpoxyModelWithHolder
import common.util.display.DensityUtils

abstract class JoinAvatarModel : EpoxyModelWithHolder<JoinAvatarModel.ViewHolder>() {

    /**
     * Must be set before bind runs, or reading it throws.
     */
    lateinit var url: String

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.joinAvatar.apply {
            // Border width is 0.5dp converted to pixels for the view's density, drawn in the
            // black_20 color.
            AvatarLoader.loadWithBorder(
                this,
                this@JoinAvatarModel.url,
                DensityUtils.dpToPxFloat(
                    this.context, 0.5f
                ),
                ContextCompat.getColor(this.context, R.color.black_20)
            )
        }
    }

    class ViewHolder : BaseViewHolder() {
        val joinAvatar: AppCompatImageView by bindView(R.id.joinAvatar)
    }
}
