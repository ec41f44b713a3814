/*
 * Epoxy model for one hash tag row. The item and current user id are set through setters, and
 * bind() fills the holder's views from them. Binding loads the icon with Glide as a
 * center-cropped, rounded image. It then binds the follow button, attaches a click listener, and
 * writes the name and counts. Holder finds its views once in bindView(), which Epoxy runs before
 * bind(). unbind() clears the click listener.
 */
package app.hashtag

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
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.hashtag.HashTagListItem
import com.zensarel.hlg.ui.components.HashTagFollowButton
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Binds one hash tag row. If item is null, bind() leaves the holder untouched.
 */
abstract class HashTagListModel : EpoxyModelWithHolder<HashTagListModel.Holder>() {
    private var item: HashTagListItem? = null
    /**
     * Compared with UserManager.userId in bind(), and the result goes to the follow button. If
     * both ids are null they compare equal, giving true.
     */
    private var currentUserId: String? = null

    fun setCurrentUserId(currentUserId: String?) { this.currentUserId = currentUserId }
    fun setItem(item: HashTagListItem?) { this.item = item }

    fun getCurrentUserId() = currentUserId
    fun getItem() = item

    override fun unbind(holder: Holder) {
        holder.hashTagItemLayout.setOnClickListener(null)
    }

    override fun bind(holder: Holder) {
        item?.run {
            // Without an icon no load starts, so a recycled image view keeps whatever it showed
            // before.
            icon?.let {
                // Corners are rounded to 7 dp in three places: the placeholder shape, the
                // still-image transform and the WebP transform. This gives animated WebP icons the
                // same crop and corners as still ones.
                Glide.with(holder.hashTagImage)
                    .load(it.url)
                    .placeholder(
                        GradientDrawable().apply {
                            // The placeholder is a solid rounded shape in a resource color, shown
                            // until the icon arrives.
                            setColor(ContextCompat.getColor(holder.hashTagImage.context, 2131100071))
                            cornerRadius =
                                common.util.display.DensityUtils.dpToPx(holder.hashTagImage.context, 7).toFloat()
                        }
                    )
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(), RoundedCorners(common.util.display.DensityUtils.dpToPx(holder.hashTagImage.context, 7))
                        )
                    )
                    .optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(
                            MultiTransformation(CenterCrop(), RoundedCorners(common.util.display.DensityUtils.dpToPx(holder.hashTagImage.context, 7)))
                        )
                    )
                    .into(holder.hashTagImage)
            }
            // The third argument is true only when the signed-in user id equals the id given to
            // setCurrentUserId.
            holder.hashTagFollow.bind(hashTagId, name, UserManager.userId == currentUserId)
            // The listener captures this item. unbind() removes it again.
            holder.hashTagItemLayout.setOnClickListener(
                HashTagItemClickListener(this)
            )
            holder.hashTagName.text = name
            // The format string receives memberCount first, then postCount.
            holder.hashTagText.text =
                holder.hashTagText.context.getString(2131820885, memberCount, postCount)
        }
    }

    /**
     * Fields are lateinit and set only in bindView(). Reading one before bindView() runs throws.
     */
    class Holder : EpoxyHolder() {
        lateinit var hashTagImage: AppCompatImageView
        lateinit var hashTagItemLayout: ConstraintLayout
        lateinit var hashTagName: AppCompatTextView
        lateinit var hashTagText: AppCompatTextView
        lateinit var hashTagFollow: HashTagFollowButton
        override fun bindView(itemView: View) {
            hashTagName = itemView.findViewById(R.id.hashTagName)
            hashTagFollow = itemView.findViewById(R.id.hashTagFollow)
            hashTagImage = itemView.findViewById(R.id.hashTagImage)
            hashTagItemLayout = itemView.findViewById(R.id.hashTagItemLayout)
            hashTagText = itemView.findViewById(R.id.hashTagText)
        }
    }
}
