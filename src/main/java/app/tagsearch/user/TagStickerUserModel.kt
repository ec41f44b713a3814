/*
 * Binds one tag row: a circular avatar, the tag name and a click handler. Name characters covered
 * by hashTagIndexes are drawn in a highlight color. The subclass supplies the layout and the
 * holder, and it calls onMutation before setting each attribute.
 */
package app.tagsearch.user

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.tagsearch.TagSticker

abstract class TagStickerUserModel : EpoxyModelWithHolder<TagStickerUserModel.TagStickerUserHolder>() {

    @EpoxyAttribute
    var sticker: TagSticker? = null

    @EpoxyAttribute
    var clickListener: ((TagSticker) -> Unit)? = null

    override fun bind(holder: TagStickerUserHolder) {
        val options = RequestOptions.circleCropTransform()
        // The optional WebP transformation applies the same center crop and circle crop to
        // animated WebP drawables, which the plain circle-crop options do not cover.
        Glide.with(holder.headImage).load(sticker?.imageInfo?.url).centerInside().apply(options).optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(MultiTransformation(CenterCrop(), CircleCrop()))).into(holder.headImage)
        // The plain name is set first and replaced below only when there are highlight indexes.
        holder.userName.text = sticker?.name
        holder.userLayout.setOnClickListener {
            clickListener?.invoke(sticker!!)
        }
        sticker?.hashTagIndexes?.let {
            if (it.isNotEmpty()) {
                val spannableString = SpannableString(sticker?.name)
                it.forEach {
                    // Index ends are inclusive, so end + 1 is the exclusive span end; for example,
                    // start 0 and end 2 colors the first three characters. Only ranges whose start
                    // is at most their end are colored.
                    if (it.start < it.end + 1) {
                        spannableString.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(holder.userName.context, 2131099724)),
                            it.start, it.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // When the index list is empty, this line is skipped and the plain name set above
                // stays.
                holder.userName.text = spannableString
            }
        }
    }


    /**
     * Caches the row's three views, looked up by id once per item view in bindView, so bind works
     * on stored references.
     */
    class TagStickerUserHolder : EpoxyHolder() {

        lateinit var userLayout: ConstraintLayout
        lateinit var headImage: AppCompatImageView
        lateinit var userName: AppCompatTextView
        override fun bindView(itemView: View) {
            userLayout = itemView.findViewById(R.id.userLayout)
            headImage = itemView.findViewById(R.id.userAvatar)
            userName = itemView.findViewById(R.id.userName)
        }
    }
}

/** The Epoxy-generated name of [TagStickerUserModel]. */
class TagStickerUserModel_ : TagStickerUserModel() {
    /**
     * Each setter calls onMutation first, which Epoxy uses to reject changes to a model after it
     * has been added to a controller.
     */
    fun sticker(sticker: TagSticker?) = apply { onMutation(); this.sticker = sticker }
    fun clickListener(clickListener: ((TagSticker) -> Unit)?) = apply { onMutation(); this.clickListener = clickListener }
    override fun id(key: CharSequence?): TagStickerUserModel_ = apply { super.id(key) }
    override fun getDefaultLayout() = R.layout.tag_sticker_user_model
    override fun createNewHolder(parent: android.view.ViewParent) = TagStickerUserHolder()
}
