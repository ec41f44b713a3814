/*
 * Epoxy model binding a tag sticker row: a circle-cropped avatar loaded with Glide, the tag name,
 * and a click handler that reports the sticker to itemClickListener. When the sticker has hash tag
 * index ranges, the name is rebuilt as a SpannableString with each range colored. The holder finds
 * its three views in bindView, which must run before bind touches them.
 */
package app.tagsearch.result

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
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TagStickerModel : EpoxyModelWithHolder<TagStickerModel.TagStickerViewHolder>() {
    var tagSticker: TagSticker? = null
    var itemClickListener: ((TagSticker?) -> Unit)? = null

    override fun bind(holder: TagStickerViewHolder) {
        val requestOptions = RequestOptions.circleCropTransform()
        // Static images get center-inside plus circle crop; animated WebP drawables get the center
        // and circle crop wrapped in a WebP transformation so their frames are cropped too.
        Glide.with(holder.headImage)
            .load(tagSticker?.imageInfo?.url)
            .centerInside()
            .apply(requestOptions)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(CenterCrop(), CircleCrop())
                )
            )
            .into(holder.headImage)
        holder.userName.text = tagSticker?.name
        // A new listener is made on each bind and reads the model's sticker and listener when
        // clicked.
        holder.userLayout.setOnClickListener(TagStickerClickListener(this@TagStickerModel))

        tagSticker?.takeIf {
            it.hashTagIndexes.isNullOrEmpty().not()
        }?.hashTagIndexes?.let { spans ->
            val spannable = SpannableString(tagSticker?.name)
            spans.forEach { hitTag ->
                val startIndex = hitTag.start
                // end is treated as inclusive, so one is added for setSpan's exclusive end: start
                // 2, end 4 colors characters 2 to 4.
                val endIndex = hitTag.end + 1
                // Ranges whose end comes before their start are skipped.
                if (startIndex < endIndex) {
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(holder.userName.context, 2131099724)),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Replaces the plain name set above; without index ranges the plain text stays.
            holder.userName.text = spannable
        }
    }

    class TagStickerViewHolder : EpoxyHolder() {
        lateinit var userLayout: ConstraintLayout
        lateinit var headImage: AppCompatImageView
        lateinit var userName: AppCompatTextView

        /**
         * The lateinit views must be found here before the model's bind binds the holder.
         */
        override fun bindView(itemView: View) {
            userLayout = itemView.findViewById(R.id.userLayout)
            headImage = itemView.findViewById(R.id.userAvatar)
            userName = itemView.findViewById(R.id.userName)
        }
    }
}
