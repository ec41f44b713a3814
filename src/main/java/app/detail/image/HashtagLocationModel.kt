/*
 * Epoxy model for a row holding a hashtag tag, an elite label and a location tag. bind shows or
 * collapses each view from showTag, showLocation and eliteLevel, and attaches HashtagClickListener
 * and PoiClickListener, which read this model's fields when clicked. unbind removes both listeners
 * again.
 */
package app.detail.image

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.media.DisplayUtils
import com.zensarel.hlg.R
import com.velbeno.gifshow.base.dip2px
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class HashtagLocationModel : EpoxyModelWithHolder<HashtagLocationModel.HashtagLocationHolder>() {
    var tagText: String? = null

    var hashtag: String? = null

    /**
     * Zero hides the elite label; any other value shows it.
     */
    var eliteLevel: Int = 0

    var showTag: Boolean = false

    var showLocation: Boolean = false

    var locationText: String? = null

    var poiId: String? = null

    /**
     * Drops the listeners set in bind so the views stop holding a reference to this model.
     */
    override fun unbind(holder: HashtagLocationHolder) {
        holder.tagView.setOnClickListener(null)
        holder.locationTagView.setOnClickListener(null)
    }

    override fun bind(holder: HashtagLocationHolder) {
        // Caps the location text at half the screen width minus dip2px(20f). For example, on a
        // 1080 px wide screen where dip2px returns 60, the cap is 540 - 60 = 480 px.
        holder.locationTagView.maxWidth =
            DisplayUtils.getScreenWidth(holder.locationTagView.context) / 2 - holder.locationTagView.context.dip2px(
                20f
            ).toInt()
        if (showTag) {
            holder.tagView.isVisible = true
            holder.tagView.text = tagText
            // The listener keeps a reference to this model and reads hashtag and tagText only when
            // the tag is clicked.
            holder.tagView.setOnClickListener(HashtagClickListener(this))
        } else {
            holder.tagView.isGone = true
        }
        if (showLocation) {
            holder.locationTagView.isVisible = true
            holder.locationTagView.text = locationText
            // PoiClickListener reads poiId and locationText from this model at click time.
            holder.locationTagView.setOnClickListener(PoiClickListener(this))
        } else {
            holder.locationTagView.isGone = true
        }
        if (eliteLevel == 0) {
            holder.eliteView.isGone = true
        } else {
            holder.eliteView.isVisible = true
        }
    }

    class HashtagLocationHolder : EpoxyHolder() {
        lateinit var tagView: AppCompatTextView
        lateinit var eliteView: AppCompatTextView
        lateinit var locationTagView: AppCompatTextView
        override fun bindView(itemView: View) {
            tagView = itemView.findViewById(R.id.detailTag)
            eliteView = itemView.findViewById(R.id.elite)
            locationTagView = itemView.findViewById(R.id.location)
        }
    }
}
