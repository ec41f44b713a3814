/*
 * Epoxy model that shows one hashtag group as a row. The holder looks up its four views once in
 * bindView, and bind then fills them from hashTagListItem. The icon loads through Glide into a
 * rounded cover, and a click on the row opens the group's scheme through
 * HashTagSchemeClickListener. The description shows the member count text with its last two
 * characters cut off.
 */
package app.main.content.profile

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
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTagListItem
import com.airbnb.epoxy.EpoxyHolder as BaseHolder
import com.airbnb.epoxy.EpoxyModelWithHolder as BaseHolderModel
import common.util.display.DensityUtils

abstract class HashTagGroupItem : BaseHolderModel<HashTagGroupItem.HashTagGroupViewHolder>() {

    /**
     * Must be assigned before bind runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hashTagListItem: HashTagListItem

    class HashTagGroupViewHolder : BaseHolder() {
        lateinit var groupItemIvHead: AppCompatImageView
        lateinit var groupItemTvTitle: AppCompatTextView
        lateinit var groupItemTvDesc: AppCompatTextView
        lateinit var groupItemLayout: ConstraintLayout

        /**
         * Epoxy calls this when it creates the holder, so bind can reuse the stored views instead
         * of searching for them on each bind.
         */
        override fun bindView(itemView: View) {
            groupItemIvHead = itemView.findViewById(R.id.groupItemIvHead)
            groupItemTvTitle = itemView.findViewById(R.id.groupItemTvTitle)
            groupItemTvDesc = itemView.findViewById(R.id.groupItemTvDesc)
            groupItemLayout = itemView.findViewById(R.id.groupItemLayout)
        }
    }

    override fun bind(holder: HashTagGroupViewHolder) {
        hashTagListItem.icon?.let {
            // Static images are center-cropped and rounded by 7dp on the top-left and bottom-left
            // corners only. Animated WebP images go through the optional WebP transformation
            // instead, which rounds all four corners by 7dp.
            Glide.with(holder.groupItemIvHead).load(it.url)
                .placeholder(GradientDrawable().also { drawable ->
                    drawable.setColor(
                        ContextCompat.getColor(
                            holder.groupItemIvHead.context,
                            R.color.color_surface
                        )
                    )
                    // The placeholder shown while loading is a surface-colored shape with the same
                    // 7dp radius, so the cover keeps its rounded look.
                    drawable.cornerRadius =
                        DensityUtils.dpToPx(holder.groupItemIvHead.context, 7).toFloat()
                })
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        GranularRoundedCorners(
                            DensityUtils.dpToPx(holder.groupItemIvHead.context, 7).toFloat(),
                            0f,
                            0f,
                            DensityUtils.dpToPx(holder.groupItemIvHead.context, 7).toFloat()
                        )
                    )
                ).optionalTransform(WebpDrawable::class.java,
                    WebpDrawableTransformation(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(DensityUtils.dpToPx(holder.groupItemIvHead.context, 7))
                        )
                    )
                ).into(holder.groupItemIvHead)
        } ?: run {
            // With no icon, clearing the request stops an earlier load for this recycled view from
            // landing later, and the null drawable removes the previous item's image.
            Glide.with(holder.groupItemIvHead).clear(holder.groupItemIvHead)
            holder.groupItemIvHead.setImageDrawable(null)
        }
        // A new listener is set on each bind, so a recycled row opens the item it now shows.
        holder.groupItemLayout.setOnClickListener(HashTagSchemeClickListener(hashTagListItem))
        holder.groupItemTvTitle.text = hashTagListItem.name
        // The count text without its last two characters, or empty when it is too short
        holder.groupItemTvDesc.text =
            holder.groupItemTvDesc.context.getString(
                R.string.feed_hash_tag_member_desc,
                if (!hashTagListItem.memberCountText.isNullOrEmpty() && hashTagListItem.memberCountText.length > 2) {
                    // For example, "1234ab" (length 6) becomes "1234", while a text of length 2 or
                    // less gives "".
                    hashTagListItem.memberCountText.substring(0, hashTagListItem.memberCountText.length - 2)
                } else {
                    ""
                }
            )
    }
}
