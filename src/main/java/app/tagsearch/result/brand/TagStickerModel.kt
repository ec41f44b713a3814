/*
 * Renders one brand sticker row in an Epoxy list. The model holds a sticker, a click callback and
 * a placeholder image id, and bind() writes them into the views its holder caches. bind loads the
 * cover image, sets the name and description, colours the tag ranges inside the name, and routes
 * clicks through StickerClickListener back to the model's clickListener. TagStickerModel_ adds
 * chained setters that call onMutation before changing a field, plus the layout and holder factory
 * Epoxy needs.
 */
package app.tagsearch.result.brand

import android.text.Spannable
import android.text.SpannableString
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
import com.zensarel.hlg.model.tagsearch.TagSticker

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Binds one TagSticker into a TagStickerHolder; sticker and clickListener are set before bind(holder)
 * runs.
 */
abstract class TagStickerModel : EpoxyModelWithHolder<TagStickerModel.TagStickerHolder>() {
    /**
     * Null is allowed; bind then shows the placeholder and clears the name and description.
     */
    var sticker: TagSticker? = null

    /**
     * Read when a click happens, not at bind time, so it receives the sticker held at that moment.
     */
    var clickListener: ((TagSticker?) -> Unit)? = null

    /** 没有图片时的占位图 */
    var placeholderResId: Int = R.drawable.default_brand

    override fun bind(holder: TagStickerHolder) {
        // Covers both a missing sticker and a missing or empty image URL.
        if (sticker?.imageInfo?.url.isNullOrEmpty()) {
            holder.cover.setImageResource(placeholderResId)
        } else {
            // Static images get center-crop with rounded corners, and animated WebP gets the same
            // pair through WebpDrawableTransformation. The radius comes from the dp_14 dimension.
            Glide.with(holder.cover)
                .load(sticker?.imageInfo?.url)
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(
                                holder.cover.context.resources.getDimensionPixelSize(
                                    R.dimen.dp_14
                                )
                            )
                        )
                )
                .optionalTransform(
                    WebpDrawable::class.java, WebpDrawableTransformation(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(
                                holder.cover.context.resources.getDimensionPixelSize(
                                    R.dimen.dp_14
                                )
                            )
                        )
                    )
                )
                .into(holder.cover)
        }

        holder.name.text = sticker?.name
        holder.desc.text = sticker?.desc

        // A new listener is set on every bind. It reads the model at click time, so later changes
        // to clickListener still take effect.
        holder.brandLayout.setOnClickListener(StickerClickListener(this))

        sticker?.let { current ->
            val highlightList = current.hashTagIndexes
            if (!highlightList.isNullOrEmpty()){
                val noTagName = SpannableString(sticker?.name)
                highlightList.forEach {
                    // End is inclusive, so the span runs to end + 1. For example, start 2 and end
                    // 4 colour characters 2, 3 and 4. Ranges with start after end are skipped.
                    if (it.start < it.end + 1) {
                        noTagName.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    holder.name.context,
                                    R.color.color_brush_pink
                                )
                            ), it.start, it.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Replaces the plain name set above, only when at least one tag range exists.
                holder.name.text = noTagName
            }
        }
    }

    /**
     * Views are looked up once in bindView(itemView); reading them earlier throws because they are
     * lateinit.
     */
    class TagStickerHolder : EpoxyHolder() {
        lateinit var brandLayout: ConstraintLayout
        lateinit var cover: AppCompatImageView
        lateinit var name: AppCompatTextView
        lateinit var desc: AppCompatTextView

        /**
         * Must run before bind, since bind reads all four lateinit views.
         */
        override fun bindView(itemView: View) {
            brandLayout = itemView.findViewById(R.id.brandLayout)
            cover = itemView.findViewById(R.id.cover)
            name = itemView.findViewById(R.id.name)
            desc = itemView.findViewById(R.id.desc)
        }
    }
}

/** The Epoxy-generated name of [TagStickerModel]. */
class TagStickerModel_ : TagStickerModel() {
    /**
     * onMutation() runs before each change so Epoxy can reject changes to a model it already
     * holds.
     */
    fun sticker(sticker: TagSticker?) = apply { onMutation(); this.sticker = sticker }
    fun clickListener(clickListener: ((TagSticker?) -> Unit)?) = apply { onMutation(); this.clickListener = clickListener }
    fun placeholderResId(placeholderResId: Int) = apply { onMutation(); this.placeholderResId = placeholderResId }
    /**
     * Overridden only to return TagStickerModel_ so that id() can be chained with the setters
     * above.
     */
    override fun id(key: CharSequence?): TagStickerModel_ = apply { super.id(key) }
    /**
     * Every instance inflates tag_sticker_model, whose ids bindView looks up.
     */
    override fun getDefaultLayout() = com.zensarel.hlg.R.layout.tag_sticker_model
    /**
     * Returns an empty holder; its views are filled when Epoxy calls bindView.
     */
    override fun createNewHolder(parent: android.view.ViewParent) = TagStickerHolder()
}
