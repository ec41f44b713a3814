/*
 * Epoxy row for one LocationItem. Chained setters fill the row's place, selected flag and click
 * callback, and each setter returns the model. bind shows the name in blue when the row is
 * selected and in grey otherwise, and wires the tap. equals and hashCode include the place and the
 * flag, so Epoxy rebinds the row when either one changes.
 */
package com.zensarel.hlg.ui.publish.video

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.model.poi.LocationItem

/**
 * Epoxy row for one place in the publish-video place list: the place name, in the highlight
 * colour while it is the selected place. A tap reports the place to clickItem.
 */
class PoiItemModel : EpoxyModelWithHolder<PoiItemModel.PoiHolder>() {
    private var data: LocationItem? = null
    private var clickItem: ((LocationItem) -> Unit)? = null
    private var isSelect = false

    fun data(data: LocationItem) = apply { this.data = data }
    fun clickItem(clickItem: ((LocationItem) -> Unit)?) = apply { this.clickItem = clickItem }
    fun isSelect(isSelect: Boolean) = apply { this.isSelect = isSelect }
    /**
     * Overridden only to return PoiItemModel, so a chain that starts with id keeps this model's
     * setters.
     */
    override fun id(vararg ids: Number?): PoiItemModel = apply { super.id(*ids) }

    override fun getDefaultLayout() = R.layout.location_list_item
    override fun createNewHolder(parent: ViewParent) = PoiHolder()

    override fun bind(holder: PoiHolder) {
        holder.locationTitle.text = data?.name
        val color = if (isSelect) R.color.blue_176ca5 else R.color.gray_5f5f5f
        holder.locationTitle.setTextColor(ContextCompat.getColor(holder.locationTitle.context, color))
        // The listener reads data and clickItem when the tap happens. If either is null the tap
        // does nothing.
        holder.locationTitle.setOnClickListener { data?.let { clickItem?.invoke(it) } }
    }

    override fun equals(other: Any?) =
        other is PoiItemModel && super.equals(other) && data == other.data && isSelect == other.isSelect

    /**
     * Uses the same fields as equals, combined with the usual 31 multiplier.
     */
    override fun hashCode() = (super.hashCode() * 31 + (data?.hashCode() ?: 0)) * 31 + isSelect.hashCode()

    class PoiHolder : EpoxyHolder() {
        lateinit var locationTitle: TextView
        override fun bindView(itemView: View) {
            locationTitle = itemView.findViewById(R.id.locationTitle)
        }
    }
}
