/*
 * Epoxy model for one notice card. The setters store a MessageCardModel and two callbacks, and
 * bind copies the message into the views that NoticeHolder finds once per view. equals and
 * hashCode include the message but not the callbacks. A rebuilt card with the same message and new
 * lambdas therefore counts as unchanged when Epoxy diffs.
 */
package com.zensarel.hlg.ui.message

import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.model.message.MessageCardModel

/**
 * A notice card of the message list (follows, likes and other actions): its title, text, time and unread count. A
 * click opens the notice page, a long press asks to hide or delete it.
 */
class ActionCardModel : EpoxyModelWithHolder<ActionCardModel.NoticeHolder>() {
    private var message: MessageCardModel? = null
    private var onClick: (() -> Unit)? = null
    private var onLongClick: (() -> Unit)? = null

    /**
     * onMutation runs before the assignment so Epoxy can reject changes to a model already added
     * to a controller.
     */
    fun data(data: MessageCardModel?) = apply { onMutation(); message = data }

    fun onClick(onClick: (() -> Unit)?) = apply { onMutation(); this.onClick = onClick }

    fun onLongClick(onLongClick: (() -> Unit)?) = apply { onMutation(); this.onLongClick = onLongClick }

    /**
     * These overrides return ActionCardModel, so an id call can be chained into data and the click
     * setters.
     */
    override fun id(id: Long): ActionCardModel = apply { super.id(id) }
    override fun id(vararg ids: Number?): ActionCardModel = apply { super.id(*ids) }
    override fun id(key: CharSequence?): ActionCardModel = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.notice_card_model

    override fun createNewHolder(parent: ViewParent) = NoticeHolder()

    override fun bind(holder: NoticeHolder) {
        // With no message the views keep whatever the previous bind left in them.
        val msg = message ?: return
        holder.noticeTypeText.text = msg.title
        holder.noticeContent.text = msg.desc
        holder.noticeTime.text = msg.time
        // The red dot shows only for a positive unread count, e.g. 0 hides it and 3 shows "3"; its
        // text is set even when hidden.
        holder.noticeRedDot.visibility = if (msg.unreadCount > 0) View.VISIBLE else View.GONE
        holder.noticeRedDot.text = msg.unreadCount.toString()
        // The listeners read the callbacks at click time, so they use the ones from the latest
        // bind.
        holder.noticeLayout.setOnClickListener { onClick?.invoke() }
        holder.noticeLayout.setOnLongClickListener {
            onLongClick?.invoke()
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    override fun equals(other: Any?) = other is ActionCardModel && super.equals(other) && message == other.message

    override fun hashCode() = listOf(super.hashCode(), message).hashCode()

    class NoticeHolder : EpoxyHolder() {
        lateinit var noticeLayout: ConstraintLayout
        lateinit var noticeTypeText: AppCompatTextView
        lateinit var noticeContent: AppCompatTextView
        lateinit var noticeTime: AppCompatTextView
        lateinit var noticeRedDot: AppCompatTextView

        // Runs once per new view; each of these ids must exist in notice_card_model.
        override fun bindView(itemView: View) {
            noticeLayout = itemView.findViewById(R.id.noticeLayout)
            noticeTypeText = itemView.findViewById(R.id.noticeTypeText)
            noticeContent = itemView.findViewById(R.id.noticeContent)
            noticeTime = itemView.findViewById(R.id.noticeTime)
            noticeRedDot = itemView.findViewById(R.id.noticeRedDot)
        }
    }
}
