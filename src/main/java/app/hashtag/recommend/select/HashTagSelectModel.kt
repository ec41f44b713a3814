/*
 * Epoxy model for one selectable hash tag row: the holder finds its three views once in bindView,
 * and bind fills them from the model's hashTag and selected fields. Both hashTag and clickListener
 * are lateinit, so they must be set before bind runs or it throws.
 */
package app.hashtag.recommend.select

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.model.hashtag.HashTag
import com.velbeno.gifshow.album.R

abstract class HashTagSelectModel : EpoxyModelWithHolder<HashTagSelectModel.HashTagSelectHolder>() {
    lateinit var hashTag: HashTag
    lateinit var clickListener: (HashTag) -> Unit
    var selected = false
    class HashTagSelectHolder : EpoxyHolder() {
        lateinit var selectTag: View
        lateinit var hashTagName: AppCompatTextView
        lateinit var container: FrameLayout
        override fun bindView(itemView: View) {
            selectTag = itemView.findViewById(R.id.selectTag)
            hashTagName = itemView.findViewById(R.id.hashTagName)
            container = itemView.findViewById(R.id.container)
        }
    }

    override fun bind(holder: HashTagSelectHolder) {
        super.bind(holder)
        holder.hashTagName.text = hashTag.name
        // A selected row shows the marker and one text color; otherwise the marker is GONE, so it
        // takes no space, and the name gets another color.
        if (selected) {
            holder.selectTag.visibility = View.VISIBLE
            holder.hashTagName.setTextColor(ContextCompat.getColor(holder.container.context,2131099724))
        } else {
            holder.selectTag.visibility = View.GONE
            holder.hashTagName.setTextColor(ContextCompat.getColor(holder.container.context,2131100085))
        }
        // Set on every bind so a recycled view reports this model's tag, not an earlier one's.
        holder.container.setOnClickListener(HashTagSelectClickListener(this))
    }
}
