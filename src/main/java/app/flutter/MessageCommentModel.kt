/*
 * Epoxy model for a comment message card. Bind fills in the time, author and title text, loads a
 * cover with rounded top corners and the author avatar, and builds a nested list through a new
 * MessageCommentItemListController. The click and long-click callbacks reach both that nested list
 * and the whole card. A visibility callback logs an impression whose news type depends on whether
 * the card belongs to the signed-in user.
 */
package app.flutter

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.EventTracker
import app.image.loadAvatar
import app.utils.DensityUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.message.MessageCardModel
import com.zensarel.hlg.ui.im.MessageCommentItemListController

@EpoxyModelClass
abstract class MessageCommentModel : EpoxyModelWithHolder<MessageCommentModel.MessageCommentHolder>() {

    class MessageCommentHolder : EpoxyHolder() {
        lateinit var commentLayout: ConstraintLayout
        lateinit var commentCover: AppCompatImageView
        lateinit var commentHead: AppCompatImageView
        lateinit var commentTitle: AppCompatTextView
        lateinit var commentTime: AppCompatTextView
        lateinit var commentAuthorName: AppCompatTextView
        lateinit var commentRecyclerView: EpoxyRecyclerView
        override fun bindView(itemView: View) {
            commentLayout = itemView.findViewById(R.id.commentLayout)
            commentCover = itemView.findViewById(R.id.commentCover)
            commentHead = itemView.findViewById(R.id.commentHead)
            commentTitle = itemView.findViewById(R.id.commentTitle)
            commentTime = itemView.findViewById(R.id.commentTime)
            commentAuthorName = itemView.findViewById(R.id.commentAuthorName)
            commentRecyclerView = itemView.findViewById(R.id.commentRecyclerView)
        }
    }

    @EpoxyAttribute
    var message: MessageCardModel? = null

    /**
     * This is not an Epoxy attribute, so it takes no part in diffing; each bind replaces it.
     */
    lateinit var controller: MessageCommentItemListController

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onLongClick: (() -> Unit)? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: ((String) -> Unit)? = null

    override fun bind(holder: MessageCommentHolder) {
        // Without a message, bind returns before touching any view.
        val msg = message ?: return

        holder.commentTime.text = msg.time
        holder.commentAuthorName.text = msg.authorName
        holder.commentTitle.text = msg.title

        val ctx = holder.commentCover.context
        val round = DensityUtils.dpToPx(ctx, 16).toFloat()
        // The eight values follow GradientDrawable order: an x and a y radius per corner,
        // clockwise from top-left. Only the top corners are rounded, so if dpToPx gave 48 the
        // array is 48,48,48,48,0,0,0,0.
        val radiiArray = floatArrayOf(
            round, round,
            round, round,
            0f, 0f,
            0f, 0f
        )

        // The placeholder shares the cover's corner shape, so the slot keeps that outline before
        // the image loads.
        val drawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(ctx, R.color.bg_inversePrimary_variant))
            cornerRadii = radiiArray
        }

        // CenterCrop runs before rounding, so the corners are cut on the cropped image.
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left, so
        // indexes 0, 2, 4 and 6 pick one radius per corner (48, 48, 0, 0 in the example). The
        // optionalTransform gives animated WebP drawables the same crop and corners.
        Glide.with(holder.commentCover)
            .load(msg.cover?.url)
            .placeholder(drawable)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    GranularRoundedCorners(
                        radiiArray[0], radiiArray[2], radiiArray[4], radiiArray[6]
                    )
                )
            )
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(
                        CenterCrop(),
                        GranularRoundedCorners(radiiArray[0], radiiArray[2], radiiArray[4], radiiArray[6])
                    )
                )
            ).into(holder.commentCover)

        holder.commentHead.loadAvatar(msg.avatar?.url)
        // The nested controller captures the callbacks as they are now; a later change to onClick
        // or onLongClick reaches it only on the next bind.
        controller = MessageCommentItemListController(onClick, onLongClick)
        holder.commentRecyclerView.apply {
            layoutManager = LinearLayoutManager(ctx)
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
            setController(controller)
        }
        // The data is set before requestModelBuild so the build sees this card.
        controller.messageCardData = this.message
        controller.requestModelBuild()
        holder.commentLayout.setOnLongClickListener(MessageCommentLongClickListener(this, holder))
        holder.commentLayout.setOnClickListener(MessageCommentClickListener(this, holder))
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: MessageCommentHolder) {
        when (visibilityState) {
            4 -> {
                // The news type is comment_my when the card's userId equals UserManager.userId,
                // and comment_user otherwise.
                val newsType = if (message?.userId == UserManager.userId) "comment_my" else "comment_user"
                with(Bundle()) {
                    putString("news_type", newsType)
                    EventTracker.trackEvent("NEWS_CARD", "822947", this)
                }
            }
        }
    }

    override fun unbind(holder: MessageCommentHolder) {
    }
}
