/*
 * Epoxy model that fills an author row: bind loads the author's avatar as a circle with Glide,
 * sets the nickname, a verified badge and a gender icon, and attaches profile-opening clicks to
 * the avatar and the name. The author field must be set before bind. Every value is read through
 * null-safe calls, so a null author yields an empty name, no badge and no icon. AuthorHolder looks
 * up the three views once in bindView, and unbind detaches the click listeners.
 */
package app.detail.image

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.R
import app.relation.fans.GenderIconHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.model.main.feed.Author
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import common.util.display.DensityUtils

/**
 * 作者信息部分
 */
abstract class AuthorItem :
    EpoxyModelWithHolder<AuthorItem.AuthorHolder>() {
    var author: Author? = null

    override fun bind(holder: AuthorHolder) {
        val options = RequestOptions.circleCropTransform()
        Glide.with(holder.headImage)
            .load(author?.avatar?.url)
            .placeholder(GradientDrawable().apply {
                // While the avatar loads, a solid rounded rectangle with an 18dp corner radius is
                // shown in its place.
                setColor(ContextCompat.getColor(holder.headImage.context, 2131100067))
                cornerRadius =
                    DensityUtils.dpToPx(holder.headImage.context, 18).toFloat()
            })
            .centerInside()
            .apply(options)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(MultiTransformation(CenterCrop(), CircleCrop()))
            )
            .into(holder.headImage)

        holder.name.text = author?.nickName
        // The badge shows only when the certificate type equals 1; a missing author or certificate
        // hides it.
        holder.verifiedPersonal.isVisible = author?.certificate?.type == 1
        val gender = author?.gender
        // Every branch sets the compound drawables, so a reused row never keeps a previous
        // author's gender icon.
        if (gender != null) {
            val iconResId = GenderIconHelper.iconRes(gender, holder.name.context)
            if (iconResId != null) {
                holder.name.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(holder.name.context, iconResId),
                    null
                )
                holder.name.compoundDrawablePadding = DensityUtils.dpToPx(holder.name.context, 4)
            } else {
                holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // Each listener holds this model and reads author at tap time.
        listOf(holder.headImage, holder.name).forEach { it.setOnClickListener(AuthorClickListener(this))
        }
    }

    override fun unbind(holder: AuthorHolder) {
        listOf(holder.headImage, holder.name).forEach { it.setOnClickListener(null) }
    }

    class AuthorHolder : EpoxyHolder() {
        lateinit var headImage: AppCompatImageView
        lateinit var name: AppCompatTextView
        lateinit var verifiedPersonal: AppCompatImageView

        override fun bindView(itemView: View) {
            headImage = itemView.findViewById(R.id.headImage)
            name = itemView.findViewById(R.id.name)
            verifiedPersonal = itemView.findViewById(R.id.verifiedPersonal)
        }
    }
}
