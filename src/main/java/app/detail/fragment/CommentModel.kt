/*
 * Binds one comment into CommentItemModel's holder and layout. An Epoxy builder collects the
 * comment, the run flags, a background and the callbacks, and bind draws them onto the recycled
 * row. The mention links come from JSON in the comment's ext params, parsed again on every bind.
 * Whether the comment is the user's own decides the reply button and is handed to the long-press
 * callback. unbind drops the view listeners that bind set.
 */
package app.detail.fragment

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import app.comment.util.getReplyContent
import app.detail.image.CommentItemModel
import app.json.MoshiHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.R
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.base.UserManager

/**
 * One comment row under an image post (the row of the video comment list, [CommentItemModel]'s layout): the
 * avatar and name open a run of one user's comments (showTopDivider), the reply button and divider close it
 * (showBottomDivider); a long press reports whether the comment is the user's own.
 */
open class CommentModel : EpoxyModelWithHolder<CommentItemModel.Holder>() {
    private var fromProfileId: String? = null
    private var background: Int? = null
    private var showTopDivider = true
    private var showBottomDivider = true
    private var comment: Comment? = null
    private var onAvatarClick: (() -> Unit)? = null
    private var onLongClick: ((Boolean) -> Unit)? = null
    private var onReplyClick: (() -> Unit)? = null
    private var onAtZoneClick: ((String) -> Unit)? = null

    /**
     * Every setter calls onMutation first, which lets Epoxy reject changes made to a model after
     * it has been added to a controller.
     */
    fun fromProfileId(id: String?) = apply { onMutation(); fromProfileId = id }
    fun background(res: Int?) = apply { onMutation(); background = res }
    fun showTopDivider(show: Boolean) = apply { onMutation(); showTopDivider = show }
    fun showBottomDivider(show: Boolean) = apply { onMutation(); showBottomDivider = show }
    fun comment(comment: Comment?) = apply { onMutation(); this.comment = comment }
    fun onAvatarClick(listener: (() -> Unit)?) = apply { onMutation(); onAvatarClick = listener }
    fun onLongClick(listener: ((Boolean) -> Unit)?) = apply { onMutation(); onLongClick = listener }
    fun onReplyClick(listener: (() -> Unit)?) = apply { onMutation(); onReplyClick = listener }
    fun onAtZoneClick(listener: ((String) -> Unit)?) = apply { onMutation(); onAtZoneClick = listener }

    /**
     * The id overloads only narrow the return type, so chained builder calls stay on CommentModel.
     */
    override fun id(id: Long): CommentModel = apply { super.id(id) }
    override fun id(vararg ids: Number?): CommentModel = apply { super.id(*ids) }
    override fun id(key: CharSequence?): CommentModel = apply { super.id(key) }
    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): CommentModel = apply { super.id(key, *otherKeys) }

    override fun getDefaultLayout() = R.layout.comment_item_model

    override fun createNewHolder(parent: android.view.ViewParent) = CommentItemModel.Holder()

    override fun bind(holder: CommentItemModel.Holder) {
        // With no comment, bind returns at once and the recycled row stays as its last bind drew
        // it.
        val item = comment ?: return
        // The comment counts as the user's own when it is flagged mSelf or when its author's id
        // matches the user id from UserManager.
        val mine = item.mSelf || item.mCommentUser?.mUserId == UserManager.getUserId()
        // A null background clears the view's background, so a recycled row does not keep one that
        // was set for another comment.
        background?.let { holder.layout.setBackgroundResource(it) } ?: holder.layout.setBackground(null)
        // The avatar turns INVISIBLE and keeps its space, while the name goes GONE, so a row that
        // continues a run keeps the avatar's width but loses the name's height.
        holder.headImage.visibility = if (showTopDivider) View.VISIBLE else View.INVISIBLE
        holder.name.visibility = if (showTopDivider) View.VISIBLE else View.GONE
        Glide.with(holder.headImage).load(item.mCommentUser?.mAvatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.headImage)
        holder.name.text = item.mCommentUser?.mUserName
        holder.headImage.setOnClickListener { onAvatarClick?.invoke() }

        val text = SpannableString(item.mContent ?: "")
        val ext = item.mExtParams
        // Ext params of five characters or fewer are not parsed. A parse error is printed, and the
        // text then shows without links.
        if (ext != null && ext.length > 5) {
            try {
                MoshiHolder.getMoshi().adapter(AtList::class.java).fromJson(ext)?.items?.forEach { at ->
                    if (at.startIndex >= 0 && at.endIndex < text.length) {
                        text.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                onAtZoneClick?.invoke(at.userId)
                            }
                        }, at.startIndex, at.endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.comment.text = text
        // LinkMovementMethod routes taps on the text to its ClickableSpans.
        holder.comment.movementMethod = LinkMovementMethod.getInstance()
        // Returning true consumes the long press, and the callback gets whether the comment is the
        // user's own.
        holder.comment.setOnLongClickListener { onLongClick?.invoke(mine); true }

        val quote = item.getReplyContent()
        holder.commentQuote.visibility = if (quote != null) View.VISIBLE else View.GONE
        holder.commentQuote.text = quote
        // The reply button shows only on other users' comments that close a run, but its listener
        // is set either way.
        holder.commentReply.visibility = if (!mine && showBottomDivider) View.VISIBLE else View.GONE
        holder.commentReply.setOnClickListener { onReplyClick?.invoke() }
        holder.commentDivider.visibility = if (showBottomDivider) View.VISIBLE else View.GONE
    }

    /**
     * Clearing the listeners keeps a recycled view from calling this model's callbacks.
     */
    override fun unbind(holder: CommentItemModel.Holder) {
        holder.headImage.setOnClickListener(null)
        holder.commentReply.setOnClickListener(null)
        holder.comment.setOnLongClickListener(null)
    }

    /**
     * Callbacks are left out of equality, so a model that differs only in its listeners counts as
     * unchanged in Epoxy's diff.
     */
    override fun equals(other: Any?) = other is CommentModel && super.equals(other) && fromProfileId == other.fromProfileId &&
        background == other.background && showTopDivider == other.showTopDivider &&
        showBottomDivider == other.showBottomDivider && comment == other.comment

    override fun hashCode() = listOf(super.hashCode(), fromProfileId, background, showTopDivider, showBottomDivider, comment).hashCode()
}
