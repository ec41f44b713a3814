/*
 * Epoxy model that draws one comment row: an avatar, an optional name, and a bubble holding the
 * text, an optional quoted reply and a reply label. bind reads the open fields and the Comment on
 * every call. It places the avatar, name and bubble differently for the current user's comments
 * and for others' comments, loads the avatar with Glide, and adds clickable mention spans. It also
 * wires click and long-click listeners and may flash the row once as a highlight. Every listener
 * made in one bind shares a single Ref.BooleanRef. unbind detaches those listeners and strips
 * ClickableSpans, so a recycled ViewHolder keeps no handle on a comment it no longer shows.
 */
package app.detail.image

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.kwai.middleware.imp.model.Comment
import com.kwai.middleware.imp.model.CommentUser
import com.zensarel.hlg.R
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.base.UserManager
import app.json.MoshiHolder
import app.comment.util.getReplyContent
import app.util.ClickableMovementHelper
import app.util.NavigationVisibilityHelper
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyHolder
import kotlin.jvm.internal.Ref
import common.util.display.DensityUtils

/**
 * Keeps no state of its own between binds; callers set the open fields, and bind rebuilds the
 * whole row from them each time.
 */
abstract class CommentItem : EpoxyModelWithHolder<CommentItem.ViewHolder>() {
    companion object {}

    /**
     * Drawable resource for commentLayout's background; see bind for the null case.
     */
    open var backgroundRes: Int? = null
    open var comment: Comment? = null
    //  当前用户id
    open var currentUserId: String? = null

    /**
     * Id of one comment to flash; bind animates only when it equals the comment's mCommentId and
     * is non-empty.
     */
    open var highlightCommentId: String? = null

    /**
     * Run by CommentClickListener in place of opening a profile when the tapped avatar or name
     * belongs to currentUserId.
     */
    open var onSelfClick: (() -> Unit)? = null
    open var onReplyClick: (() -> Unit)? = null
    var onLinkClick: ((url: String) -> Unit)? = null
    //  他人的评论是否显示回复
    open var top = false
    //  是否显示头像(及他人的名字)
    open var sub = false

    open var onExpandChanged: ((Boolean) -> Unit)? = null

    /**
     * Called in bind right after the highlight AnimatorSet is started, while the color change is
     * still running.
     */
    open var onHighlightFinished: (() -> Unit)? = null
    /**
     * Listeners made in bind hold the Comment, this model, the holder and the shared flag, so
     * clearing them keeps a recycled holder from acting on old data.
     */
    override fun unbind(holder: ViewHolder) {
        //  解绑点击事件并清理span
        holder.apply {
            arrayOf(commentBubble, commentReply, comment).forEach {

                it.setOnClickListener(null)
                it.setOnLongClickListener(null)
            }
            listOf(headImage, name).forEach {
                it.setOnClickListener(null)
            }

            val textView = comment
            // Only a SpannableString is changed: its ClickableSpans (the mention spans from bind)
            // are removed in place, and the same object is set back as the text.
            if (textView.text is SpannableString) {
                val s = textView.text as SpannableString
                s.getSpans(0, s.length, ClickableSpan::class.java).forEach {
                    s.removeSpan(it)
                }
                textView.text = s
            }
        }
    }

    override fun bind(holder: ViewHolder) {
        // With no backgroundRes the background is cleared, so no earlier drawable or leftover
        // highlight color stays on a recycled row.
        backgroundRes?.let { BackgroundRes ->
            holder.commentLayout.setBackgroundResource(BackgroundRes)
        } ?: holder.commentLayout.setBackground(
            null
        )
        // A single mutable flag, starting false, shared by the avatar/name, mention, click and
        // long-click listeners of this bind, so a change made by one is seen by the others.
        val yellow = Ref.BooleanRef()
        yellow.element = false
        // The property is copied into a local so the null check holds for the whole block; a null
        // comment changes nothing except the background.
        val comment = comment
        comment?.let {
            val bestToExpand = it

            // Every layout branch, the gravities, margins and visibilities below, and the click
            // listeners follow this one boolean.
            val isSelf = bestToExpand.mCommentUser?.mUserId == UserManager.getUserId()
            listOf(holder.headImage, holder.name).forEach {
                it.setOnClickListener(
                    CommentClickListener(
                        bestToExpand,
                        this,
                        holder,
                        yellow
                    )
                )
            }
            //  构造头像、名字和气泡的约束 (6: start, 7: end, 0: parent)
            c.g.b.b_2().apply {
                c(holder.commentLayout)
                a(holder.headImage.id, 6)
                a(holder.headImage.id, 7)
                a(holder.name.id, 6)
                a(holder.name.id, 7)
                //  对齐
                if (isSelf) {
                    //  自己的评论: 头像靠右, 名字在头像左侧
                    a(
                        holder.headImage.id,
                        7,
                        0,
                        7,
                        0
                    )
                    a(
                        holder.name.id,
                        7,
                        R.id.headImage,
                        6,
                        DensityUtils.dpToPx(holder.headImage.context, 8)
                    )
                } else {
                    a(
                        holder.headImage.id,
                        6,
                        0,
                        6,
                        0
                    )
                    a(
                        holder.name.id,
                        6,
                        R.id.headImage,
                        7,
                        DensityUtils.dpToPx(holder.headImage.context, 8)
                    )
                }
                //  构建气泡对齐策略
                val sprh = if (sub) 2.5f else 12f
                // sprh is 2.5 for sub rows and 12 otherwise; it is passed together with
                // commentLayout and its id.
                NavigationVisibilityHelper.update(
                    holder.commentLayout,
                    R.id.commentLayout,
                    sprh
                )
                a(
                    holder.commentBubble.id,
                    6
                )
                a(
                    holder.commentBubble.id,
                    7
                )
                if (isSelf) {
                    // The casts require comment and commentQuote to sit in a LinearLayoutCompat,
                    // or they throw ClassCastException; END pushes the current user's text and
                    // quote to the end side.
                    holder.comment.apply {
                        layoutParams =
                            (layoutParams as LinearLayoutCompat.LayoutParams)
                                .apply {
                                    gravity = Gravity.END
                                }
                    }
                    holder.commentQuote.apply {
                        layoutParams =
                            (layoutParams as LinearLayoutCompat.LayoutParams)
                                .apply {
                                    gravity = Gravity.END
                                }
                    }
                    a(
                        holder.commentBubble.id,
                        7,
                        R.id.headImage,
                        6,
                        0
                    )
                    a(
                        holder.commentBubble.id,
                        6,
                        0,
                        6,
                        DensityUtils.dpToPx(holder.commentBubble.context, 28)
                    )
                    a(R.id.commentBubble, 1f)
                } else {
                    // Both branches set gravity, so a recycled view never keeps the other side's
                    // alignment.
                    holder.comment.apply {
                        layoutParams =
                            (layoutParams as LinearLayoutCompat.LayoutParams)
                                .apply {
                                    gravity = Gravity.START
                                }
                    }
                    holder.commentQuote.apply {
                        layoutParams =
                            (layoutParams as LinearLayoutCompat.LayoutParams)
                                .apply {
                                    gravity = Gravity.START
                                }
                    }
                    a(
                        holder.commentBubble.id,
                        6,
                        R.id.headImage,
                        7,
                        0
                    )
                    a(
                        holder.commentBubble.id,
                        7,
                        0,
                        7,
                        DensityUtils.dpToPx(holder.commentBubble.context, 36)
                    )
                    a(R.id.commentBubble, 0f)
                }
                a(holder.commentLayout)

            }
            // as CommentUser? lets null through but throws for a non-null value of another type,
            // unlike the as? used for the name below.
            val avatar = (bestToExpand.mCommentUser as CommentUser?)?.mAvatar
            // Static images get CircleCrop through these options, which are applied after
            // fitCenter.
            val requestOptions = RequestOptions.bitmapTransform(CircleCrop())

            var req = Glide.with(holder.headImage).load(avatar).fitCenter().apply(requestOptions)
            val circleCrop = CircleCrop()
            val centerCrop = CenterCrop()
            // Animated WebP frames are not plain Bitmaps, so they get their own
            // center-crop-then-circle-crop transformation.
            val transformation = WebpDrawableTransformation(MultiTransformation(centerCrop, circleCrop))
            // Being optional, a resource that is not a WebpDrawable just skips this transformation
            // instead of failing the load.
            req = req.optionalTransform(
                WebpDrawable::class.java,               // applies transform if resource is a WebpDrawable
                transformation
            )
            req.into(holder.headImage)

            holder.name.text = (bestToExpand.mCommentUser as? CommentUser)?.mUserName

            //  处理span
            val ss = SpannableString(bestToExpand.mContent)
            // mExtParams of 5 characters or fewer is never passed to MoshiHolder.moshi; a null
            // result or null items list adds no spans and leaves the text plain.
            if (bestToExpand.mExtParams.length > 0 && bestToExpand.mExtParams.length > 5) {
                MoshiHolder.moshi.a(AtList::class.java).let { atList ->
                    atList.a(bestToExpand.mExtParams)?.let { info ->
                        info.items?.forEach { item ->
                            try {
                                // end + 1 makes item.end inclusive: start 2 and end 5 cover
                                // characters 2 to 5 as span [2, 6). A range beyond the text makes
                                // setSpan throw, and the catch logs it and carries on with the
                                // next item.
                                ss.setSpan(
                                    AtSpanClickListener(
                                        item,
                                        ss,
                                        this,
                                        holder,
                                        yellow
                                    ),
                                    item.start,
                                    item.end + 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            } catch (ss: Exception) {
                                ss.printStackTrace()
                            }
                        }
                    }
                }
            }

            holder.comment.movementMethod = ClickableMovementHelper().getInstance()
            holder.comment.text = ss
            val quoteId = bestToExpand.getReplyContent()

            // A non-null reply content shows the quote and its divider and always start-aligns the
            // text; null hides both views.
            quoteId?.let {
                holder.commentQuote.text = it
                holder.commentQuote.visibility = View.VISIBLE
                //  配套的divider
                holder.commentDivider.visibility = View.VISIBLE
                holder.comment.textAlignment =
                    View.TEXT_ALIGNMENT_TEXT_START
            }
                ?: run {

                    holder.commentQuote.visibility = View.GONE
                    holder.commentDivider.visibility = View.GONE
                    // Without a quote, short single-line text is centered: "ok" (length 2)
                    // centers, while "ok!" (length 3) or "a" plus a newline start-align.
                    if (bestToExpand.mContent.length <= 2 && !bestToExpand.mContent.contains("\n")) {
                        holder.comment.textAlignment =
                            View.TEXT_ALIGNMENT_CENTER
                    } else {
                        holder.comment.textAlignment =
                            View.TEXT_ALIGNMENT_TEXT_START
                    }
                }

            // The bubble, the reply label and the comment text all get the same pair of listeners,
            // each built with isSelf, the comment, this model, the holder and the shared flag.
            listOf(holder.commentBubble, holder.commentReply, holder.comment).forEach {
                it.apply {
                    setOnClickListener(
                        CommentItemClickListener(
                            isSelf,
                            bestToExpand,
                            this@CommentItem,
                            holder,
                            yellow
                        )
                    )
                    setOnLongClickListener(
                        CommentItemLongClickListener(
                            isSelf,
                            bestToExpand,
                            this@CommentItem,
                            holder,
                            yellow
                        )
                    )

                }
            }
            // A null id on both sides passes this equality, but the let below then skips it; an
            // empty id is skipped by the length check.
            if (bestToExpand.mCommentId == highlightCommentId) {
                highlightCommentId?.let { it ->
                    if (it.length > 0) {
                        // Animating "backgroundColor" replaces the background drawable, so the row
                        // ends on a plain orange_11 color until the next bind sets it again.
                        ObjectAnimator.ofInt(
                            holder.commentLayout,
                            "backgroundColor",
                            ContextCompat.getColor(
                                holder.comment.context,
                                R.color.color_orange_11
                            ),
                            ContextCompat.getColor(
                                holder.comment.context,
                                R.color.color_orange_2
                            )
                        ).apply {
                            duration = 200
                            setEvaluator(ArgbEvaluator())
                        }.let { yellows ->
                            ObjectAnimator.ofInt(
                                holder.commentLayout,
                                "backgroundColor",
                                ContextCompat.getColor(
                                    holder.comment.context,
                                    R.color.color_orange_2
                                ),
                                ContextCompat.getColor(
                                    holder.comment.context,
                                    R.color.color_orange_11
                                )
                            ).apply {
                                duration = 300
                                setEvaluator(ArgbEvaluator())
                            }.let { original ->
                                AnimatorSet().apply {
                                    play(yellows)
                                    // after(1000) adds a delay node that starts with the set, so
                                    // original waits for both it and yellows: orange_11 to
                                    // orange_2 over 0–200 ms, hold, then back to orange_11 over
                                    // 1000–1300 ms.
                                    play(original).after(1000).after(yellows)

                                    start()
                                }

                            }
                        }
                        onHighlightFinished?.invoke()
                    }
                }
            }
            //  自己的评论不显示名字和回复
            holder.name.visibility = if (!isSelf && sub) View.VISIBLE else View.GONE
            // Both branches set the visibility, so a recycled row never keeps the reply label from
            // an earlier comment.
            if (!isSelf && top) {
                holder.commentReply.visibility = View.VISIBLE
            } else {
                holder.commentReply.visibility = View.GONE
            }

            // INVISIBLE rather than GONE keeps the avatar's space in the layout when sub is false.
            holder.headImage.visibility = if (sub) View.VISIBLE else View.INVISIBLE

            // This cast requires commentBubble to sit directly in a ConstraintLayout.
            holder.commentBubble.layoutParams =
                (holder.commentBubble.layoutParams as ConstraintLayout.LayoutParams).apply {
                    T = true
                    // Only the margin on the side in use is written: the current user's bubble
                    // gets an 8 dp rightMargin, and others get a 0 leftMargin.
                    if (isSelf) {
                        rightMargin = DensityUtils.dpToPx(holder.comment.context, 8)
                    } else {
                        leftMargin = 0
                    }
                    // sub rows get 4 dp above the bubble and other rows get 0.
                    if (sub) {
                        topMargin = DensityUtils.dpToPx(holder.comment.context, 4)
                    } else {
                        topMargin = DensityUtils.dpToPx(holder.comment.context, 0)
                    }
                }
            holder.headImage.layoutParams =
                (holder.headImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The current user's avatar is moved down 6 dp, and others' avatars sit at 0.
                    if (isSelf) {
                        topMargin = DensityUtils.dpToPx(holder.comment.context, 6)
                    } else {
                        topMargin = 0
                    }
                }
        }
    }

    /**
     * Each view is looked up once by id when Epoxy attaches the item view; bind and unbind then
     * use these fields directly.
     */
    class ViewHolder : EpoxyHolder() {
        lateinit var headImage: AppCompatImageView
        lateinit var commentLayout: ConstraintLayout
        lateinit var name: AppCompatTextView
        lateinit var commentBubble: ViewGroup
        lateinit var comment: AppCompatTextView
        lateinit var commentQuote: AppCompatTextView
        lateinit var commentDivider: View
        lateinit var commentReply: AppCompatTextView
        override fun bindView(itemView: View) {
            commentBubble = itemView.findViewById(R.id.commentBubble)
            headImage = itemView.findViewById(R.id.headImage)
            name = itemView.findViewById(R.id.name)
            headImage = itemView.findViewById(R.id.headImage)
            comment = itemView.findViewById(R.id.comment)
            commentQuote = itemView.findViewById(R.id.commentQuote)
            commentReply = itemView.findViewById(R.id.commentReply)
            commentDivider = itemView.findViewById(R.id.commentDivider)
            commentLayout = itemView.findViewById(R.id.commentLayout)
        }
    }
}
