/*
 * Epoxy model for one hashtag chip. bind writes the name, picks text and stroke colours from
 * highlighted, and attaches a HashTagItemClickListener. That listener reads selected and
 * changeCallBack back from the model, so both fields must be set before the chip is clicked.
 */
package app.publish.video.binding

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import com.zensarel.hlg.model.hashtag.HashTag
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import common.util.display.DensityUtils

/**
 * A null argument means the selection was cleared.
 */
internal typealias HashTagCallBack = (hashTag: HashTag?) -> Unit

internal abstract class HashTagItemModel : EpoxyModelWithHolder<HashTagItemModel.HashTagHolder>() {
    var hashTag: HashTag? = null
    var changeCallBack: HashTagCallBack? = null
    /**
     * Chooses the highlight colour at bind time. Binding while this is true also sets selected.
     */
    var highlighted: Boolean = false
    /**
     * Only bind with highlighted set makes this true; the click listener only ever resets it to
     * false.
     */
    var selected: Boolean = false
    override fun bind(holder: HashTagHolder) {
        // The title's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        val view = holder.hashTagTitle.background as GradientDrawable
        // With a null hashTag, nothing on the holder is touched, not even the click listener.
        if (hashTag != null) {
            hashTag?.name.let {
                holder.hashTagTitle.text = it
            }
            //判断是否高亮
            if (highlighted) {
                holder.hashTagTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.hashTagTitle.context, 2131099724
                    )
                )
                // The stroke is 0.5 dp wide and uses the same colour resource as the text, so the
                // outline matches the label.
                view.setStroke(
                    DensityUtils.dpToPxFloat(holder.hashTagTitle.context, 0.5F),
                    ContextCompat.getColor(
                        holder.hashTagTitle.context, 2131099724
                    )
                )
                // Marks the item so that its next click reports null instead of the hashtag.
                selected = true
            } else {
                holder.hashTagTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.hashTagTitle.context, 2131100068
                    )
                )
                view.setStroke(
                    DensityUtils.dpToPxFloat(holder.hashTagTitle.context, 0.5F),
                    ContextCompat.getColor(
                        holder.hashTagTitle.context, 2131100068
                    )
                )
            }

            holder.hashTagTitle.setOnClickListener(
                HashTagItemClickListener(
                    this,
                    holder,
                    view
                )
            )
        }
    }

    class HashTagHolder : EpoxyHolder() {
        /**
         * Set by bindView; reading it before bindView runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var hashTagTitle: TextView
        override fun bindView(itemView: View) {
            hashTagTitle = itemView.findViewById(R.id.hashtagTitle)
        }
    }
}
