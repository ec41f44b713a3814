/*
 * Renders one comment input row from an Epoxy model. The fluent setters store the draft, icon,
 * background and display flags. bind writes them to a recycled view and wires the input and emoji
 * taps to the stored callbacks. equals and hashCode let Epoxy's diff decide whether the row must
 * be bound again. Every data setter calls onMutation() first; the listener setters do not, and
 * listeners take no part in equality.
 */
package app.detail.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.EpoxyModel
import com.zensarel.hlg.R
import com.zensarel.hlg.api.AtList

/**
 * The comment input row under a post: the draft (or the hint), the user's icon and a row of quick
 * emojis. A tap on the text opens the input; a tap on an emoji hands that emoji on.
 */
open class CommentInputModel : EpoxyModel<View>() {
    private var myComment: String = ""
    private var nameIndex: AtList? = null
    private var looseToSwitch: Boolean? = null
    private var isLastFeed = false
    private var showEmoji = true
    private var spannable = true
    private var background: Int? = null
    private var icon = 0
    private var onInputClick: (() -> Unit)? = null
    private var onEmojiClick: ((String) -> Unit)? = null

    /**
     * onMutation() runs before the assignment so that Epoxy can flag a change to a model it
     * already holds; each data setter below follows the same order.
     */
    fun myComment(comment: String) = apply { onMutation(); myComment = comment }
    fun nameIndex(atList: AtList?) = apply { onMutation(); nameIndex = atList }
    fun atList(atList: AtList?) = nameIndex(atList)
    fun looseToSwitch(loose: Boolean?) = apply { onMutation(); looseToSwitch = loose }
    fun isLastFeed(last: Boolean) = apply { onMutation(); isLastFeed = last }
    fun showEmoji(show: Boolean) = apply { onMutation(); showEmoji = show }
    fun spannable(span: Boolean) = apply { onMutation(); spannable = span }
    fun background(res: Int?) = apply { onMutation(); background = res }
    fun icon(res: Int) = apply { onMutation(); icon = res }
    /**
     * Neither listener counts for equals, so a model that differs only in its callback is treated
     * as unchanged and is not bound again.
     */
    fun onInputClick(listener: () -> Unit) = apply { onInputClick = listener }
    fun onClicked(listener: () -> Unit) = onInputClick(listener)
    fun onEmojiClick(listener: (String) -> Unit) = apply { onEmojiClick = listener }
    fun onEmojiClicked(listener: (String) -> Unit) = onEmojiClick(listener)

    override fun getDefaultLayout() = R.layout.comment_input_model

    override fun bind(view: View) {
        super.bind(view)
        // The layout sets no background and no icon, so a model without them clears what an
        // earlier model left on the recycled row.
        background?.let { view.setBackgroundResource(it) } ?: run { view.background = null }
        val input = view.findViewById<TextView>(R.id.commentInputText)
        input.text = myComment
        // The handler reads onInputClick when tapped, not when bound, so a null listener makes the
        // tap do nothing.
        input.setOnClickListener { onInputClick?.invoke() }
        val iconView = view.findViewById<AppCompatImageView>(R.id.commentInputIcon)
        if (icon != 0) iconView.setImageResource(icon) else iconView.setImageDrawable(null)
        val emojis = view.findViewById<View>(R.id.emojiContainer)
        emojis.visibility = if (showEmoji) View.VISIBLE else View.GONE
        // Each of the three emoji views gets its own handler, even while the container is GONE.
        // The value passed is that view's text as read at tap time.
        for (id in intArrayOf(R.id.emoji_good, R.id.emoji_heart, R.id.emoji_sad)) {
            val emoji = view.findViewById<TextView>(id)
            emoji.setOnClickListener { onEmojiClick?.invoke(emoji.text.toString()) }
        }
    }

    /**
     * super.equals covers Epoxy's own model state. After that, every data field must match, and
     * nullable fields are compared by value.
     */
    override fun equals(other: Any?): Boolean =
        other is CommentInputModel && super.equals(other) && myComment == other.myComment &&
            nameIndex == other.nameIndex && looseToSwitch == other.looseToSwitch && isLastFeed == other.isLastFeed &&
            showEmoji == other.showEmoji && spannable == other.spannable && background == other.background && icon == other.icon

    /**
     * Hashes the same values that equals compares, so two equal models always hash alike; a null
     * entry in the list hashes as 0.
     */
    override fun hashCode(): Int =
        listOf(super.hashCode(), myComment, nameIndex, looseToSwitch, isLastFeed, showEmoji, spannable, background, icon).hashCode()
}
