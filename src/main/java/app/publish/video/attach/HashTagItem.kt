/*
 * Epoxy model for one hashtag chip: bind shows the name, paints the text and a 0.5dp border blue
 * when selected or gray otherwise, and installs a HashTagItemClickListener. The toggled flag, set
 * during a selected bind, lets that listener turn a tap on an already selected chip into a
 * deselection.
 */
package app.publish.video.attach

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTag

@EpoxyModelClass(layout = R.layout.hashtag_list_item)
abstract class HashTagItem : EpoxyModelWithHolder<HashTagItem.HashTagViewHolder>() {
    @EpoxyAttribute
    var hashTag: HashTag? = null

    @EpoxyAttribute
    var onSelected: ((HashTag?) -> Unit)? = null

    @EpoxyAttribute
    var selected: Boolean = false
    /**
     * Not an Epoxy attribute; bind sets it to true for a selected chip, and only the click
     * listener sets it back to false.
     */
    var toggled: Boolean = false
    override fun bind(holder: HashTagViewHolder) {
        // The title's background must be a GradientDrawable, or this cast throws.
        val gradientDrawable = holder.hashTagTitle.background as GradientDrawable
        // With no hashTag, this bind gives the view no text, colours or listener.
        if (hashTag != null){
            holder.hashTagTitle.text = hashTag?.name
            if (selected){
                holder.hashTagTitle.setTextColor(ContextCompat.getColor(holder.hashTagTitle.context, R.color.blue_176ca5))
                gradientDrawable.setStroke(common.util.display.DensityUtils.dpToPxFloat(holder.hashTagTitle.context,0.5f),ContextCompat.getColor(holder.hashTagTitle.context,R.color.blue_176ca5))
                toggled = true
            }else{
                holder.hashTagTitle.setTextColor(ContextCompat.getColor(holder.hashTagTitle.context, R.color.gray_5f5f5f))
                gradientDrawable.setStroke(common.util.display.DensityUtils.dpToPxFloat(holder.hashTagTitle.context,0.5f),ContextCompat.getColor(holder.hashTagTitle.context,R.color.gray_5f5f5f))
            }
            holder.hashTagTitle.setOnClickListener(HashTagItemClickListener(this, holder, gradientDrawable))
        }
    }

    class HashTagViewHolder : EpoxyHolder() {
        lateinit var hashTagTitle: TextView
        override fun bindView(itemView: View) {
            hashTagTitle = itemView.findViewById(R.id.hashtagTitle)
        }

    }
}
