/*
 * Epoxy model for one location row. bind fills a Holder's views from the sticker, or shows a
 * placeholder prompt when there is no sticker. Clicks on the row go through LocationClickListener
 * or ClearClickListener, which call the onStickerClick or onAddClick callbacks set on this model.
 * Holder.bindView must run before bind, since bind reads its lateinit views.
 */
package app.tagsearch.location

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.zensarel.hlg.R
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class LocationStickerModel : EpoxyModelWithHolder<LocationStickerModel.Holder>() {

    @EpoxyAttribute
    var sticker: TagSticker? = null

    @EpoxyAttribute
    var onStickerClick: ((TagSticker?) -> Unit)? = null

    @EpoxyAttribute
    var onAddClick: (() -> Unit)? = null

    /**
     * 空白占位的提示
     */
    @EpoxyAttribute
    var hint: String? = null

    @EpoxyAttribute
    var subtitle: String? = null

    override fun bind(holder: Holder) {
        // With a sticker, the row shows its name and description, and a click reports the sticker.
        if (sticker != null) {
            holder.locationTitle.text = sticker?.name
            holder.locationSubtitle.text = sticker?.description
            holder.location.setOnClickListener(LocationClickListener(this, holder))
        }
        // highlight the matched ranges of the title
        sticker?.hashTagIndexes?.let {
            // With no indexes the plain name set above stays; otherwise the title is rebuilt as a
            // span over the same name.
            if (it.isNotEmpty()) {
                val spannedString = SpannableString(sticker?.name)
                for (i in it){
                    // Indexes are inclusive, so end + 1 is the exclusive span end, and the test
                    // keeps only ranges with start <= end. For example, start 2 and end 4 colours
                    // characters 2 to 4, while start 5 and end 3 is skipped.
                    if(i.start  < i.end + 1){
                        spannedString.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(holder.locationTitle.context, R.color.common_coral)),
                            i.start, i.end + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                holder.locationTitle.text = spannedString
            }
        }
        // With no sticker, the title falls back to the add_location string when hint is null or
        // empty, and a click on the row calls onAddClick instead.
        if (sticker == null) {
            holder.locationTitle.text = if (hint.isNullOrEmpty()) holder.location.context.getString(R.string.add_location) else hint
            holder.locationSubtitle.text = holder.locationTitle.context.getString(R.string.not_display_to_others)
            holder.location.setOnClickListener(ClearClickListener(this))
        }
    }

    /**
     * Caches the row's views, looked up by id once per item view when Epoxy creates the holder.
     */
    class Holder : EpoxyHolder() {
        lateinit var location: ConstraintLayout
        lateinit var cover: AppCompatImageView
        lateinit var locationTitle: TextView
        lateinit var locationSubtitle: TextView
        override fun bindView(itemView: View) {
            location = itemView.findViewById(R.id.locationContainer)
            cover = itemView.findViewById(R.id.cover)
            locationTitle = itemView.findViewById(R.id.locationTitle)
            locationSubtitle = itemView.findViewById(R.id.locationSubtitle)
        }
    }


}
