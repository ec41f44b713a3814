/*
 * Epoxy row showing a link's image and description that forwards taps. The holder resolves its
 * three views in bindView. bind loads the image centre-cropped with 4 dp rounded corners, sets the
 * text, and attaches a LinkClickListener that reads onClickAction at tap time. unbind removes that
 * listener.
 */
package app.detail.fragment

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.request.RequestOptions
import com.kwai.yoda.R
import com.zensarel.hlg.model.media.LinkInfo
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import common.util.display.DensityUtils

abstract class LinkItem : EpoxyModelWithHolder<LinkItem.LinkViewHolder>() {

    var linkInfo: LinkInfo? = null
    var onClickAction: (() -> Unit)? = null

    override fun bind(holder: LinkViewHolder) {
        super.bind(holder)
        Glide.with(holder.icon)
            .load(linkInfo?.image?.url)
            .placeholder(
                GradientDrawable().apply {
                    setColor(
                        ContextCompat.getColor(
                            holder.icon.context,
                            2131100094
                        )
                    )
                    cornerRadius =
                        DensityUtils.dpToPx(holder.icon.context, 4)
                            .toFloat()
                }
            )
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(
                        DensityUtils.dpToPx(
                            holder.icon.context,
                            4
                        )
                    )
                )
            )
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(
                            DensityUtils.dpToPx(
                                holder.icon.context,
                                4
                            )
                        )
                    )
                )
            )
            .into(holder.icon)
        // A null linkInfo clears the text and gives Glide a null image model.
        holder.desc.text = linkInfo?.desc
        holder.container.setOnClickListener(LinkClickListener(this))
    }

    override fun unbind(holder: LinkViewHolder) {
        // Clearing the listener stops a recycled view from invoking this model's action.
        holder.container.setOnClickListener(null)
    }

    class LinkViewHolder : EpoxyHolder() {
        /**
         * These are set only by bindView, and reading them before that throws.
         */
        lateinit var icon: AppCompatImageView
        lateinit var desc: AppCompatTextView
        lateinit var container: ConstraintLayout

        override fun bindView(itemView: View) {
            icon = itemView.findViewById(R.id.icon)
            // R.id.desc
            desc = itemView.findViewById(2131296669)
            container = itemView.findViewById(com.velbeno.gifshow.album.R.id.container)
        }
    }
}
