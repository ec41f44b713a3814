/*
 * Epoxy row model for a link card: it loads linkInfo's image into a rounded, center-cropped icon,
 * shows the title, and routes container clicks to linkClickCallback through
 * ImageLinkClickListener. bind installs the listener and unbind clears it, so a recycled view
 * drops its reference to this model.
 */
package app.detail.image

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.kwai.yoda.R
import com.zensarel.hlg.model.media.LinkInfo
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import common.util.display.DensityUtils

abstract class ImageLinkModel : EpoxyModelWithHolder<ImageLinkModel.ImageLinkHolder>() {

    /**
     * May be null; bind reads its image url and title only through safe calls.
     */
    var linkInfo: LinkInfo? = null
    var linkClickCallback:(() -> Unit)? = null

    override fun unbind(holder: ImageLinkHolder) {
        holder.container.setOnClickListener(null)
    }

    override fun bind(holder: ImageLinkHolder) {
        // The icon load below applies CenterCrop then RoundedCorners twice. RequestOptions covers
        // static bitmaps, and optionalTransform wraps the same pair for WebpDrawable, so animated
        // WebP images get the same crop and corners.
        super.bind(holder)
        // The placeholder and both transforms take the same DensityUtils.dpToPx radius, so the placeholder's
        // corners match the loaded image's.
        Glide.with(holder.icon)
            .load(linkInfo?.image?.url)
            .placeholder(GradientDrawable().apply {
                // The placeholder is filled from a color resource and shows until the image
                // arrives.
                setColor(ContextCompat.getColor(holder.icon.context, 2131100071))
                cornerRadius = DensityUtils.dpToPx(holder.icon.context, 4).toFloat()
            })
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(DensityUtils.dpToPx(holder.icon.context, 4))
                )
            )
            .optionalTransform(
                WebpDrawable::class.java, WebpDrawableTransformation(MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(DensityUtils.dpToPx(holder.icon.context, 4))
                ))
            ).into(holder.icon)
        // A null linkInfo or title sets null text, which leaves the view empty.
        holder.desc.text = linkInfo?.title
        // The listener holds this model; unbind removes it again.
        holder.container.setOnClickListener(ImageLinkClickListener(this))
    }

    class ImageLinkHolder : EpoxyHolder() {
        lateinit var icon: AppCompatImageView
        lateinit var desc:AppCompatTextView
        lateinit var container:ConstraintLayout

        override fun bindView(itemView: View) {
            icon = itemView.findViewById(R.id.icon)
            desc = itemView.findViewById(R.id.desc)
            container = itemView.findViewById(R.id.container)
        }
    }
}
