/*
 * Binds one row of a location list built with Epoxy. With a sticker, the row shows its name and
 * description, colours the parts of the name covered by its hash-tag index ranges, and sends
 * clicks to onStickerClick. Without a sticker, it shows a placeholder title and subtitle and sends
 * clicks to onEmptyClick. Callers set the public fields before bind runs. The holder finds its
 * views once, when the item view is created.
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
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTagIndex
import com.zensarel.hlg.model.tagsearch.TagSticker
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class LocationItemModel : EpoxyModelWithHolder<LocationItemModel.LocationItemHolder>() {
    var sticker: TagSticker? = null
    var emptyText: String? = null
    var fallbackText: String? = null
    var onStickerClick: ((TagSticker?) -> Unit)? = null
    var onEmptyClick: (() -> Unit)? = null

    override fun bind(holder: LocationItemHolder) {
        sticker?.let {
            holder.locationTitle.text = it.name
            holder.locationSubtitle.text = it.desc
            holder.location.setOnClickListener {
                // This reads the sticker property when the click happens, not the value it had at
                // bind time.
                onStickerClick?.invoke(sticker)
            }
        }
        val index: List<HashTagIndex>? = sticker?.hashTagIndexes
        if (sticker != null && !index.isNullOrEmpty()) {
            val spannableString = SpannableString(sticker?.name)
            // colour the characters covered by each index range
            index.forEach {
                // Index ranges include their end, so end + 1 is the exclusive span end. For
                // example, start 2 and end 4 colour characters 2, 3 and 4. Only ranges with start
                // <= end are kept.
                if (it.start < it.end + 1) {
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                holder.locationTitle.context,
                                2131099724
                            )
                        ),
                        it.start,
                        it.end + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // This replaces the plain title set above with the coloured one.
            holder.locationTitle.text = spannableString
        }
        // Each branch sets its own click listener, replacing any listener a recycled holder kept
        // from an earlier bind.
        if (sticker == null) {
            holder.locationTitle.text =
                if (emptyText.isNullOrEmpty()) {
                    // A null or empty emptyText falls back to a fixed string.
                    holder.location.context.getString(2131821110)
                } else {
                    emptyText
                }
            holder.locationSubtitle.text =
                holder.locationTitle.context.getString(2131821109)
            holder.location.setOnClickListener {
                onEmptyClick?.invoke()
            }
        }
    }

    /**
     * Views are looked up once in bindView(itemView); reading them earlier throws for an uninitialized
     * lateinit.
     */
    class LocationItemHolder : EpoxyHolder() {
        lateinit var location: ConstraintLayout
        lateinit var coverImage: AppCompatImageView
        lateinit var locationTitle: TextView
        lateinit var locationSubtitle: TextView
        override fun bindView(itemView: View) {
            location = itemView.findViewById(R.id.locationContainer)
            coverImage = itemView.findViewById(R.id.cover)
            locationTitle = itemView.findViewById(R.id.locationTitle)
            locationSubtitle = itemView.findViewById(R.id.locationSubtitle)
        }
    }


}
