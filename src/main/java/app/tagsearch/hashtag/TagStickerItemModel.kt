/*
 * Describes one hashtag sticker row for an Epoxy list. The holder finds the row's views once, and
 * bind fills them from tagSticker and routes clicks back through clickHandler. Binding loads the
 * cover with Glide, sets the description and heat text, then recolors the hashtag ranges in the
 * description. The generated subclass adds chainable setters that call onMutation before storing
 * each value.
 */
package app.tagsearch.hashtag

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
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
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTagIndex
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TagStickerItemModel : EpoxyModelWithHolder<TagStickerItemModel.TagStickerHolder>() {
    var tagSticker: TagSticker? = null
    /**
     * Receives the sticker of the clicked row, which is null when the model has none.
     */
    var clickHandler: ((TagSticker?) -> Unit)? = null

    class TagStickerHolder : EpoxyHolder() {
        lateinit var hashTagLayout: ConstraintLayout
        lateinit var cover: AppCompatImageView
        lateinit var desc: AppCompatTextView
        lateinit var heat: AppCompatTextView
        /**
         * Epoxy calls this with the inflated row view; the lateinit views are unset until it runs.
         */
        override fun bindView(itemView: View) {
            hashTagLayout = itemView.findViewById(R.id.hashTagLayout)
            cover = itemView.findViewById(R.id.cover)
            desc = itemView.findViewById(R.id.desc)
            heat = itemView.findViewById(R.id.heat)
        }

    }

    override fun bind(holder: TagStickerHolder) {
        if (tagSticker?.imageInfo?.url.isNullOrEmpty()) {
            // A null or empty url falls back to a drawable resource instead of a Glide load.
            holder.cover.setImageResource(2131231260)
        } else {
            // The bitmap transform and the optional WebpDrawable transform use the same crop and
            // corner radius, so animated WebP covers are cropped and rounded like still images.
            Glide.with(holder.cover)
                .load(tagSticker?.imageInfo?.url)
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(
                                holder.cover.context.resources.getDimensionPixelSize(2131165375)
                            )
                        )
                )
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(
                                holder.cover.context.resources.getDimensionPixelSize(2131165375)
                            )
                        )
                    )
                )
                .into(holder.cover)
        }
        holder.desc.text = tagSticker?.desc

        holder.heat.text = tagSticker?.heat

        // A new listener is made on every bind, so it holds this model rather than one bound
        // earlier to the recycled holder.
        holder.hashTagLayout.setOnClickListener(TagStickerClickListener(this))

        tagSticker?.let {
            val hashTagIndices = it.hashTagIndexes
            // With no hashtag indexes, the plain description set above stays; otherwise it is
            // replaced by a spanned copy.
            if (!hashTagIndices.isNullOrEmpty()) {
                val ss = SpannableString(tagSticker?.desc)
                hashTagIndices.forEach { hashTagIndex: HashTagIndex ->
                    // Highlight the hash tag; end index is inclusive
                    if (hashTagIndex.start < hashTagIndex.end + 1) {
                        // For example, start 3 and end 6 color characters 3 through 6, because the
                        // span end is exclusive. An index whose start is above its end is skipped.
                        ss.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    holder.desc.context,
                                    2131099724
                                )
                            ),
                            hashTagIndex.start,
                            hashTagIndex.end + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                }

                holder.desc.text = ss
            }

        }
    }
}

/** The Epoxy-generated name of [TagStickerItemModel]. */
class TagStickerItemModel_ : TagStickerItemModel() {
    /**
     * onMutation runs before each change so Epoxy can reject edits to a model that is already
     * added to a controller.
     */
    fun tagSticker(tagSticker: TagSticker?) = apply { onMutation(); this.tagSticker = tagSticker }
    fun clickHandler(clickHandler: ((TagSticker?) -> Unit)?) = apply { onMutation(); this.clickHandler = clickHandler }
    /**
     * Returns the subtype so id can be chained with the setters above.
     */
    override fun id(key: CharSequence?): TagStickerItemModel_ = apply { super.id(key) }
    override fun getDefaultLayout() = com.zensarel.hlg.R.layout.tag_sticker_item_model
    override fun createNewHolder(parent: android.view.ViewParent) = TagStickerHolder()
}
