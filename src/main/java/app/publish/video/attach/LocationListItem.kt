/*
 * Epoxy model for one location chip: bind shows the name, paints the text and a 0.5dp border blue
 * when selected or gray otherwise, and wires a LocationItemClickListener that uses toggled to tell
 * select taps from deselect taps. After that, it colours the name ranges listed in hashTagIndexes
 * blue, replacing the plain text with a span.
 */
package app.publish.video.attach

import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.model.poi.LocationItem

@EpoxyModelClass(layout = R.layout.location_list_item)
abstract class LocationListItem : EpoxyModelWithHolder<LocationListItem.LocationViewHolder>() {
    @EpoxyAttribute
    var location: LocationItem? = null

    @EpoxyAttribute
    var onSelected: ((LocationItem?) -> Unit)? = null

    @EpoxyAttribute
    var selected: Boolean = false
    /**
     * Set to true by bind for a selected chip; only the click listener resets it, so a tap on a
     * selected chip becomes a deselection.
     */
    var toggled: Boolean = false
    override fun bind(holder: LocationViewHolder) {
        // The title's background must be a GradientDrawable, or this cast throws.
        val gradientDrawable = holder.locationTitle.background as GradientDrawable
        if (location != null) {
            holder.locationTitle.text = location?.name
            if (selected) {
                holder.locationTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.locationTitle.context,
                        R.color.blue_176ca5
                    )
                )
                // The 0.5dp width is converted to pixels so the border keeps the same physical
                // thickness across screen densities.
                gradientDrawable.setStroke(
                    common.util.display.DensityUtils.dpToPxFloat(
                        holder.locationTitle.context,
                        0.5f
                    ),
                    ContextCompat.getColor(holder.locationTitle.context, R.color.blue_176ca5)
                )
                toggled = true
            } else {
                holder.locationTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.locationTitle.context,
                        R.color.gray_5f5f5f
                    )
                )
                gradientDrawable.setStroke(
                    common.util.display.DensityUtils.dpToPxFloat(
                        holder.locationTitle.context,
                        0.5f
                    ),
                    ContextCompat.getColor(holder.locationTitle.context, R.color.gray_5f5f5f)
                )
            }
            holder.locationTitle.setOnClickListener(
                LocationItemClickListener(
                    this,
                    holder,
                    gradientDrawable
                )
            )
        }
        // Colour the indexed ranges of the location name
        location?.let { interested ->
            if (interested.hashTagIndexes != null && interested.hashTagIndexes!!.isNotEmpty()) {
                // Only when indexes exist is the plain name set above replaced by this spanned
                // copy.
                var span: SpannableString = SpannableString(location?.name)
                interested.hashTagIndexes?.let { indexList ->
                    for (index in indexList) {
                        // Index ends are inclusive, so the span runs to end + 1, and this check
                        // keeps only ranges with start <= end. For example, start 2 and end 4
                        // colour characters 2 to 4 through span 2..5, while start 5 and end 3 are
                        // skipped.
                        if (index.start < index.end + 1) {
                            span.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        holder.locationTitle.context,
                                        R.color.blue_176ca5
                                    )
                                ), index.start,
                                index.end + 1,
                                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // The text is set once, after every range is added, so all coloured ranges
                    // appear together.
                    holder.locationTitle.text = span
                }
            }
        }
    }

    class LocationViewHolder : EpoxyHolder() {
        lateinit var locationTitle: TextView
        override fun bindView(itemView: View) {
            locationTitle = itemView.findViewById(R.id.locationTitle)
        }

    }
}
