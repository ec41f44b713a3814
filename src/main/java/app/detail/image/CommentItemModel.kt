/*
 * Draws one comment into the row layout and defines the Holder that CommentModel also uses. The
 * builder setters collect the comment and its display flags. bind reads them on each bind: it
 * clears or sets the background, highlights the reply target, turns the mention JSON into
 * clickable spans, and shows the reply button only on other users' comments, calling onReplyShown
 * each time it does. unbind drops the avatar, reply and long-press listeners, and equals and
 * hashCode cover the data fields only.
 */
package app.detail.image

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.comment.util.getReplyContent
import app.json.MoshiHolder
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.R
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.base.UserManager

/**
 * One comment row of the video comment list: avatar and name (shown when the run of one user's comments starts),
 * the quoted comment it replies to, the text with its @mentions, a reply button on other users' comments and a
 * divider closing a run. The row of [replyId] is highlighted.
 */
open class CommentItemModel : EpoxyModelWithHolder<CommentItemModel.Holder>() {
    private var backgroundRes: Int? = null
    private var profileId: String? = null
    private var showAvatar = true
    private var showDivider = true
    /**
     * Compared with commentId at bind to pick the highlighted row.
     */
    private var replyId: String = ""
    private var commentId: String? = null
    private var comment: Comment? = null
    private var onAvatarClick: ((View) -> Unit)? = null
    private var onReplyClick: ((View) -> Unit)? = null
    private var onLongClick: ((View) -> Unit)? = null
    private var onReplyShown: ((View) -> Unit)? = null
    private var onClickAtZone: ((String) -> Unit)? = null

    /**
     * Every setter calls onMutation first, which lets Epoxy reject changes made after the model
     * has been added to a controller.
     */
    fun background(res: Int?) = apply { onMutation(); backgroundRes = res }
    fun profileId(id: String?) = apply { onMutation(); profileId = id }
    fun showAvatar(show: Boolean) = apply { onMutation(); showAvatar = show }
    fun showDivider(show: Boolean) = apply { onMutation(); showDivider = show }
    fun replyId(id: String) = apply { onMutation(); replyId = id }
    fun commentId(id: String?) = apply { onMutation(); commentId = id }
    fun comment(comment: Comment?) = apply { onMutation(); this.comment = comment }
    fun onAvatarClick(listener: ((View) -> Unit)?) = apply { onMutation(); onAvatarClick = listener }
    fun onReplyClick(listener: ((View) -> Unit)?) = apply { onMutation(); onReplyClick = listener }
    fun onLongClick(listener: ((View) -> Unit)?) = apply { onMutation(); onLongClick = listener }
    fun onReplyShown(listener: ((View) -> Unit)?) = apply { onMutation(); onReplyShown = listener }
    fun onClickAtZone(listener: ((String) -> Unit)?) = apply { onMutation(); onClickAtZone = listener }

    /**
     * The id overloads only narrow the return type, so chained builder calls stay on
     * CommentItemModel.
     */
    override fun id(id: Long): CommentItemModel = apply { super.id(id) }
    override fun id(vararg ids: Number?): CommentItemModel = apply { super.id(*ids) }
    override fun id(key: CharSequence?): CommentItemModel = apply { super.id(key) }
    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): CommentItemModel = apply { super.id(key, *otherKeys) }

    override fun getDefaultLayout() = R.layout.comment_item_model

    override fun createNewHolder(parent: android.view.ViewParent) = Holder()

    override fun bind(holder: Holder) {
        // With no comment, bind returns early and the row keeps whatever its previous bind drew.
        val item = comment ?: return
        // The comment counts as the user's own when it is flagged mSelf or its author's id matches
        // the user id from UserManager.
        val mine = item.mSelf || item.mCommentUser?.mUserId == UserManager.getUserId()
        // A null resource clears the background, so a recycled row does not keep another comment's
        // background or highlight.
        backgroundRes?.let { holder.layout.setBackgroundResource(it) } ?: holder.layout.setBackground(null)
        // This runs after the background step, so the highlight replaces any backgroundRes, and a
        // null commentId never highlights.
        if (commentId != null && commentId == replyId) holder.layout.setBackgroundResource(R.color.color_orange_2)
        // INVISIBLE keeps the avatar's space on rows that continue a run, while GONE removes the
        // name's height.
        holder.headImage.visibility = if (showAvatar) View.VISIBLE else View.INVISIBLE
        holder.name.visibility = if (showAvatar) View.VISIBLE else View.GONE
        Glide.with(holder.headImage).load(item.mCommentUser?.mAvatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.headImage)
        holder.name.text = item.mCommentUser?.mUserName
        // The clicked view is passed on to the callback.
        holder.headImage.setOnClickListener { onAvatarClick?.invoke(it) }

        val text = SpannableString(item.mContent ?: "")
        // Mentions are kept in the ext params as an AtList; each "@name" becomes a link to its user.
        val ext = item.mExtParams
        // Ext params of five characters or fewer are not parsed. A parse error is printed, and the
        // text then shows without links.
        if (ext != null && ext.length > 5) {
            try {
                MoshiHolder.getMoshi().adapter(AtList::class.java).fromJson(ext)?.items?.forEach { at ->
                    if (at.startIndex >= 0 && at.endIndex < text.length) {
                        text.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                onClickAtZone?.invoke(at.userId)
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
        holder.comment.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        // Returning true consumes the long press, so no ordinary click follows it.
        holder.comment.setOnLongClickListener { onLongClick?.invoke(it); true }

        // The quote line collapses when getReplyContent gives null.
        val quote = item.getReplyContent()
        holder.commentQuote.visibility = if (quote != null) View.VISIBLE else View.GONE
        holder.commentQuote.text = quote

        // Only other users' comments can be replied to.
        if (mine) {
            holder.commentReply.visibility = View.GONE
            // The listener is cleared because the holder may last have been bound to another
            // user's comment.
            holder.commentReply.setOnClickListener(null)
        } else {
            holder.commentReply.visibility = View.VISIBLE
            holder.commentReply.setOnClickListener { onReplyClick?.invoke(it) }
            // This is called on every bind of a row with a visible reply button, including rebinds
            // of the same comment.
            onReplyShown?.invoke(holder.commentReply)
        }
        // The divider follows showDivider alone, whoever wrote the comment.
        holder.commentDivider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    /**
     * Clearing these listeners keeps a recycled view from calling this model's callbacks.
     */
    override fun unbind(holder: Holder) {
        holder.headImage.setOnClickListener(null)
        holder.commentReply.setOnClickListener(null)
        holder.comment.setOnLongClickListener(null)
    }

    /**
     * Callbacks are left out of equality, so a model that differs only in its listeners counts as
     * unchanged in Epoxy's diff.
     */
    override fun equals(other: Any?) = other is CommentItemModel && super.equals(other) && backgroundRes == other.backgroundRes &&
        profileId == other.profileId && showAvatar == other.showAvatar && showDivider == other.showDivider &&
        replyId == other.replyId && commentId == other.commentId && comment == other.comment

    override fun hashCode() = listOf(super.hashCode(), backgroundRes, profileId, showAvatar, showDivider, replyId, commentId, comment).hashCode()

    /**
     * Looks up the row's views once, when Epoxy creates the holder. The lateinit fields stay unset
     * until bindView has run.
     */
    class Holder : EpoxyHolder() {
        lateinit var layout: LinearLayout
        lateinit var headImage: AppCompatImageView
        lateinit var name: AppCompatTextView
        lateinit var comment: AppCompatTextView
        lateinit var commentQuote: AppCompatTextView
        lateinit var commentReply: AppCompatImageView
        lateinit var commentDivider: View

        override fun bindView(itemView: View) {
            layout = itemView.findViewById(R.id.commentLayout)
            headImage = itemView.findViewById(R.id.headImage)
            name = itemView.findViewById(R.id.name)
            comment = itemView.findViewById(R.id.comment)
            commentQuote = itemView.findViewById(R.id.commentQuote)
            commentReply = itemView.findViewById(R.id.commentReply)
            commentDivider = itemView.findViewById(R.id.commentDivider)
        }
    }
}
