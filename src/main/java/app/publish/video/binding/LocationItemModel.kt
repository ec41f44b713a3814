/*
 * Epoxy model for one location chip. It is bound like the hashtag chip: the name, colours chosen
 * by highlighted, and a LocationItemClickListener that reads selected and changeCallBack back from
 * the model. After that it colours the matched ranges of the name listed in hashTagIndexes, and
 * this spanned text replaces the plain name.
 */
package app.publish.video.binding

import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import com.zensarel.hlg.model.poi.LocationItem
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import common.util.display.DensityUtils

internal typealias LocationCallBack = (location: LocationItem?) -> Unit

internal abstract class LocationItemModel : EpoxyModelWithHolder<LocationItemModel.LocationHolder>() {
    var location: LocationItem? = null
    var changeCallBack: LocationCallBack? = null
    /**
     * Binding while this is true also sets selected, so the next click clears the choice.
     */
    var highlighted: Boolean = false
    var selected: Boolean = false
    override fun bind(holder: LocationHolder) {
        // The title's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        val view = holder.locationTitle.background as GradientDrawable
        // A null location skips the name, colours and listener. The span step below is then
        // skipped as well, because its check goes through location?.
        if (location != null) {
            location?.name.let {
                holder.locationTitle.text = it
            }

            //判断是否高亮
            if (highlighted) {
                holder.locationTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.locationTitle.context, 2131099724
                    )
                )
                view.setStroke(
                    DensityUtils.dpToPxFloat(holder.locationTitle.context, 0.5F),
                    ContextCompat.getColor(
                        holder.locationTitle.context, 2131099724
                    )
                )
                // Marks the item so that its next click reports null instead of the location.
                selected = true
            } else {
                holder.locationTitle.setTextColor(
                    ContextCompat.getColor(
                        holder.locationTitle.context, 2131100068
                    )
                )
                view.setStroke(
                    DensityUtils.dpToPxFloat(holder.locationTitle.context, 0.5F),
                    ContextCompat.getColor(
                        holder.locationTitle.context, 2131100068
                    )
                )
            }

            holder.locationTitle.setOnClickListener(
                LocationItemClickListener(
                    this,
                    holder,
                    view
                )
            )

        }

        // 处理高亮
        if (location?.hashTagIndexes?.isNullOrEmpty() == false) {
            location?.hashTagIndexes?.let {
                // The spans are built on the name alone and overwrite the plain text set above.
                val spans = SpannableString(location?.name)
                // Each index pair is inclusive at both ends. For example, start 0 and end 6 on
                // "Central Park" colours "Central", because setSpan gets the exclusive end 7.
                for (tagIndex in it) {
                    // 起点不在终点之后才加 Span
                    if (tagIndex.start < tagIndex.end + 1) {
                        // The check admits only start <= end. setSpan throws if end + 1 goes past
                        // the name's length.
                        spans.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(holder.locationTitle.context, 2131099724)),
                            tagIndex.start,
                            tagIndex.end + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                holder.locationTitle.text = spans
            }
        }
    }

    class LocationHolder : EpoxyHolder() {
        /**
         * Set by bindView; reading it before bindView runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var locationTitle: TextView
        override fun bindView(itemView: View) {
            locationTitle = itemView.findViewById(R.id.locationTitle)
        }
    }


}
