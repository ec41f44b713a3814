/*
 * Renders one custom-tag row in an Epoxy list: title, subtitle, a click handler, and coloured
 * highlights over index ranges in the title. The holder finds the three views once in bindView,
 * and bind fills them from the model's current diyTag. DiyTagModel_ provides the setters, the
 * layout and the holder, and bases equality on diyTag, which decides when Epoxy rebinds a row.
 */
package app.tagsearch.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.R
import com.zensarel.hlg.model.tagsearch.DiyTag
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class DiyTagModel : EpoxyModelWithHolder<DiyTagModel.DiyTagViewHolder>() {
    var diyTag: DiyTag? = null

    var onTagClick: ((String?) -> Unit)? = null

    override fun bind(holder: DiyTagViewHolder) {
        holder.title.text = diyTag?.title
        holder.subTitle.text = diyTag?.subTitle
        // A new listener is created on each bind, and it reads the model's fields only when
        // clicked.
        holder.container.setOnClickListener(DiyTagClickListener(this))
        diyTag?.hashTagIndexes?.takeIf { it.isNotEmpty() }?.let { strings ->
            val spannable = SpannableString(diyTag?.title)
            strings.forEach { index ->
                if (index.start < index.end + 1) {
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(holder.title.context, 2131099724)),
                        index.start,
                        index.end + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            holder.title.text = spannable
        }
    }

    class DiyTagViewHolder : EpoxyHolder() {
        lateinit var container: ConstraintLayout
        lateinit var title: AppCompatTextView
        lateinit var subTitle: AppCompatTextView

        override fun bindView(itemView: View) {
            container = itemView.findViewById(R.id.locationContainer)
            title = itemView.findViewById(R.id.locationTitle)
            subTitle = itemView.findViewById(R.id.locationSubtitle)
        }
    }
}

/** The Epoxy-generated name of [DiyTagModel]. */
class DiyTagModel_ : DiyTagModel() {
    /**
     * Each setter calls onMutation before it changes a field, which lets Epoxy check the change
     * against the model's current state.
     */
    fun diyTag(diyTag: DiyTag?) = apply { onMutation(); this.diyTag = diyTag }
    fun onTagClick(onTagClick: ((String?) -> Unit)?) = apply { onMutation(); this.onTagClick = onTagClick }
    override fun id(key: CharSequence?): DiyTagModel_ = apply { super.id(key) }
    override fun getDefaultLayout() = com.zensarel.hlg.R.layout.diy_tag_model
    override fun createNewHolder(parent: android.view.ViewParent) = DiyTagViewHolder()
    // As generated models do, the attributes take part in the diff: a new search's tag rebinds the row.
    override fun equals(other: Any?) = other is DiyTagModel_ && super.equals(other) && diyTag == other.diyTag
    /**
     * The hash uses only diyTag, matching equals, so a change to onTagClick alone does not count
     * as a change to the model.
     */
    override fun hashCode() = 31 * super.hashCode() + (diyTag?.hashCode() ?: 0)
}
