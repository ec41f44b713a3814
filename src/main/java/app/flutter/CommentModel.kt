/*
 * An Epoxy model that binds one comment, picked by selectedIndex from cardModel.commentDetails,
 * into a CommentHolder's views. bind fills in the reply label, the user name and the text. Only
 * the card's last comment then shows the card-level badge, description or cell, chosen by
 * badgeType and status; earlier rows hide them. It attaches click and long-click listeners that
 * call back through detailClickListener and replyClickListener, so cardModel, selectedIndex and
 * both callbacks should be set before Epoxy calls bind. CommentHolder resolves its views once in
 * bindView, and bind then reuses them.
 */
package app.flutter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.model.message.MessageCardModel
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CommentModel : EpoxyModelWithHolder<CommentModel.CommentHolder>() {

    var replyClickListener: (() -> Unit)? = null
    var detailClickListener: ((String) -> Unit)? = null
    var cardModel: MessageCardModel? = null
    /**
     * Must be set to a valid index into cardModel.commentDetails before bind runs; the default of
     * -1 is not one.
     */
    var selectedIndex = -1

    override fun bind(holder: CommentHolder) {
        val context = holder.itemCommentLayout.context
        // The result is null when cardModel or its commentDetails is null, and then bind sets no
        // text, visibility or listeners.
        val detail = cardModel?.commentDetails?.get(selectedIndex)
        if (detail != null) {
            // The label is only for undeleted top-level items: a type 2 comment with
            // parentCommentId "0" gets one string and a type 3 comment with rootCommentId "0" gets
            // another; for example, a deleted type 2 comment gets an empty label.
            holder.commentReply.text = when {
                detail.type == 2 && !detail.deleted && detail.parentCommentId == "0" -> context.getString(2131821203)
                detail.type == 3 && !detail.deleted && detail.rootCommentId == "0" -> context.getString(2131821202)
                else -> ""
            }
            holder.commentUserName.text = detail.userName
            // The comment content is passed as a format argument into a string resource rather
            // than being set directly.
            holder.commentCommentText.text = context.getString(2131821206, detail.content)

            if (cardModel != null) {
                val commentDetails = cardModel!!.commentDetails
                // Only the last comment carries the card-level extras: with 3 details, only
                // selectedIndex 2 enters the badgeType branch and indexes 0 and 1 fall to the else
                // branch.
                if (commentDetails != null && commentDetails.size - 1 == selectedIndex) {
                    when (cardModel!!.badgeType) {
                        // Badge type 1 shows a plain red dot, and the description is shown unless
                        // status is 1.
                        1 -> {
                            holder.commentRedDot.visibility = View.VISIBLE
                            holder.commentNumberRedDot.visibility = View.GONE
                            holder.commentCell.visibility = View.GONE
                            if (cardModel?.status == 1) {
                                holder.commentDesc.visibility = View.GONE
                            } else {
                                holder.commentDesc.visibility = View.VISIBLE
                                holder.commentDesc.text = cardModel!!.desc
                            }
                        }
                        // Badge type 2 shows a numeric badge: an unreadCount of 5 shows "5", and 0
                        // or less hides the badge.
                        2 -> {
                            holder.commentRedDot.visibility = View.GONE
                            holder.commentDesc.visibility = View.GONE
                            holder.commentCell.visibility = View.GONE
                            holder.commentNumberRedDot.visibility = View.VISIBLE
                            if (cardModel!!.unreadCount > 0) {
                                holder.commentNumberRedDot.text = "${ cardModel!!.unreadCount }"
                                holder.commentNumberRedDot.visibility = View.VISIBLE
                            } else {
                                holder.commentNumberRedDot.visibility = View.GONE
                            }
                        }
                        else -> {
                            // For any other badge type, status 0 shows the description and the
                            // cell; every other status hides all four extras.
                            if (cardModel?.status == 0) {
                                holder.commentDesc.visibility = View.VISIBLE
                                holder.commentDesc.text = cardModel!!.desc
                                holder.commentRedDot.visibility = View.GONE
                                holder.commentNumberRedDot.visibility = View.GONE
                                holder.commentCell.visibility = View.VISIBLE
                            } else {
                                holder.commentCell.visibility = View.GONE
                                holder.commentDesc.visibility = View.GONE
                                holder.commentRedDot.visibility = View.GONE
                                holder.commentNumberRedDot.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // Each extra is hidden explicitly because Epoxy recycles holders, so a view
                    // made visible for a last-row binding would otherwise carry over.
                    holder.commentCell.visibility = View.GONE
                    holder.commentDesc.visibility = View.GONE
                    holder.commentRedDot.visibility = View.GONE
                    holder.commentNumberRedDot.visibility = View.GONE
                }
            }
            // 触发回复消息评论
            holder.itemCommentLayout.setOnLongClickListener(
                CommentLongClickListener(this, holder, context, detail)
            )
            // 单击触发
            holder.itemCommentLayout.setOnClickListener(
                CommentClickListener(this, holder, context, detail)
            )
        }
    }

    /**
     * Nothing is released here; the listeners attached in bind stay on the layout until the next
     * bind replaces them.
     */
    override fun unbind(holder: CommentHolder) {
    }

    class CommentHolder : EpoxyHolder() {
        lateinit var commentReply: AppCompatTextView
        lateinit var commentUserName: AppCompatTextView
        lateinit var commentCommentText: AppCompatTextView
        lateinit var commentDesc: AppCompatTextView
        lateinit var commentRedDot: AppCompatImageView
        lateinit var commentCell: AppCompatImageView
        lateinit var commentNumberRedDot: AppCompatTextView
        lateinit var itemCommentLayout: ConstraintLayout
        /**
         * lateinit fields throw if read before this lookup has run for the item view.
         */
        override fun bindView(itemView: View) {
            commentReply = itemView.findViewById(R.id.commentReply)
            commentUserName = itemView.findViewById(R.id.commentUserName)
            commentCommentText = itemView.findViewById(R.id.commentCommentText)
            commentDesc = itemView.findViewById(R.id.commentDesc)
            commentRedDot = itemView.findViewById(R.id.commentRedDot)
            commentNumberRedDot = itemView.findViewById(R.id.commentNumberRedDot)
            itemCommentLayout = itemView.findViewById(R.id.itemCommentLayout)
            commentCell = itemView.findViewById(R.id.commentCell)
        }
    }
}
