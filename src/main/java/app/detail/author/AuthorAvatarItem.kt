/*
 * Epoxy row that shows one author's nickname and circular avatar and reports taps. The holder
 * looks up its three views once in bindView. bind then fills them from the author field and
 * attaches an AuthorClickListener, which reads this model's author and onAuthorClick when the tap
 * happens, so both must be set before the row is tapped.
 */
package app.detail.author

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Author
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class AuthorAvatarItem : EpoxyModelWithHolder<AuthorAvatarItem.AuthorViewHolder>() {

    var author: Author? = null
    var onAuthorClick: ((Author) -> Unit)? = null

    override fun bind(holder: AuthorViewHolder) {
        holder.name.text = author?.nickName
        // Static images get the circle-crop options, and optionalTransform runs animated WebP
        // results through CenterCrop then CircleCrop so they also appear round. A null author
        // gives Glide a null model and clears the name text.
        Glide.with(holder.avatar)
            .load(author?.avatar?.url)
            .centerInside()
            .apply(RequestOptions.circleCropTransform())
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(MultiTransformation(CenterCrop(), CircleCrop()))
            )
            .into(holder.avatar)
        holder.container.setOnClickListener(AuthorClickListener(this))
    }

    class AuthorViewHolder : EpoxyHolder() {

        lateinit var avatar: AppCompatImageView
        lateinit var name: AppCompatTextView
        lateinit var container: ConstraintLayout

        override fun bindView(itemView: View) {
            avatar = itemView.findViewById(R.id.userAvatar)
            name = itemView.findViewById(R.id.userName)
            container = itemView.findViewById(R.id.userContainer)
        }
    }
}
