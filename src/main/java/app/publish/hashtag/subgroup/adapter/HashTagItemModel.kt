/*
 * Epoxy row model for one hash tag. bind fills the holder's views from hashTag, rightCount and
 * selected, and attaches a click handler that reports the tag through clickListener. The holder
 * looks up its four views once in bindView, so bind only sets text, visibility and color.
 */
package app.publish.hashtag.subgroup.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.model.hashtag.HashTag
import com.velbeno.gifshow.album.R

abstract class HashTagItemModel : EpoxyModelWithHolder<HashTagItemModel.HashTagItemHolder>() {
    var selected = false
    /** The post count shown at the row's right (search results only); null shows none. */
    var rightCount: String? = null
    /**
     * hashTag and clickListener are lateinit, so both must be set before bind or reading them
     * throws.
     */
    lateinit var hashTag: HashTag
    lateinit var clickListener: (HashTag) -> Unit

    override fun bind(holder: HashTagItemHolder) {
        super.bind(holder)
        holder.hashTagName.text = hashTag.name
        // Empty text clears a stale count on a recycled holder.
        holder.count.text = rightCount ?: ""
        // Selected rows show the selectTag marker and use another text color. Unselected rows hide
        // the marker with GONE, so it takes no space.
        if (selected) {
            holder.selectTag.visibility = View.VISIBLE
            holder.hashTagName.setTextColor(ContextCompat.getColor(holder.container.context,2131099724))
        } else {
            holder.selectTag.visibility = View.GONE
            holder.hashTagName.setTextColor(ContextCompat.getColor(holder.container.context,2131100063))
        }
        holder.container.setOnClickListener(HashTagItemClickListener(this))
    }

    class HashTagItemHolder : EpoxyHolder() {
        lateinit var selectTag: View
        lateinit var hashTagName: AppCompatTextView
        lateinit var container: FrameLayout
        lateinit var count: AppCompatTextView
        override fun bindView(itemView: View) {
            selectTag = itemView.findViewById(R.id.selectTag)
            hashTagName = itemView.findViewById(R.id.hashTagName)
            container = itemView.findViewById(R.id.container)
            count = itemView.findViewById(R.id.count)
        }

    }
}
