/*
 * Renders one author card in an Epoxy list. bind writes the nickname, loads the avatar through
 * Glide in a round shape, and attaches a click listener that reports the author through
 * onAuthorClick. The subclass AuthorItemModel_ supplies chained setters that call onMutation
 * before changing a field, and it also supplies the layout and the holder. The holder's bindView
 * must run before bind reads the views.
 */
package app.detail.cue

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
import com.zensarel.hlg.model.main.feed.Author
import app.res.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * 作者item，单个作者的关注操作卡片
 * */
abstract class AuthorItemModel : EpoxyModelWithHolder<AuthorItemModel.AuthorViewHolder>() {
    /**
     * Nullable. When it is null, the name is cleared, Glide gets a null model, and
     * AuthorClickListener ignores clicks.
     */
    var author: Author? = null
    // 点击事件
    var onAuthorClick: ((Author) -> Unit)? = null

    override fun bind(holder: AuthorViewHolder) {
        holder.name.text = author?.nickName
        val options = RequestOptions
            .circleCropTransform()
        // The WebP transformation gives animated WebP avatars the same centre crop and circle crop
        // that static images get through the options.
        Glide.with(holder.avatar)
            .load(author?.avatar?.url) // 加载用户头像
            .centerInside()
            .apply(options)
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(
                        CenterCrop(), CircleCrop()
                    )
                )
            )
            .into(holder.avatar)
        // A new listener is set on each bind. It holds this model and reads author and
        // onAuthorClick only when clicked, so it sees later changes to those fields.
        holder.container.setOnClickListener(AuthorClickListener(this))
    }

    /**
     * The lateinit views throw on access until bindView(itemView) has assigned them.
     */
    class AuthorViewHolder : EpoxyHolder() {
        lateinit var avatar: AppCompatImageView
        lateinit var name: AppCompatTextView
        lateinit var container: ConstraintLayout

        /**
         * The item layout must contain views with the ids userAvatar, userName and userContainer
         * for these lookups to fill the lateinit fields.
         */
        override fun bindView(itemView: View) {
            avatar = itemView.findViewById(R.id.userAvatar)
            name = itemView.findViewById(R.id.userName)
            container = itemView.findViewById(R.id.userContainer)
        }
    }

}

/** The Epoxy-generated name of [AuthorItemModel]. */
class AuthorItemModel_ : AuthorItemModel() {
    /**
     * Each setter calls onMutation before changing state and returns this model, so calls can be
     * chained.
     */
    fun author(author: Author?) = apply { onMutation(); this.author = author }
    fun onAuthorClick(onAuthorClick: ((Author) -> Unit)?) = apply { onMutation(); this.onAuthorClick = onAuthorClick }
    /**
     * Overridden only to return AuthorItemModel_, which keeps id usable in a setter chain.
     */
    override fun id(key: CharSequence?): AuthorItemModel_ = apply { super.id(key) }
    override fun getDefaultLayout() = R.layout.author_item_model
    override fun createNewHolder(parent: android.view.ViewParent) = AuthorViewHolder()
}
