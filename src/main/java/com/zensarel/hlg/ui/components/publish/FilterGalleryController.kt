/*
 * Supplies one Epoxy model per filter entry, marks the entry at selected, and attaches that
 * entry's preview bitmap when one exists. Each property setter stores its value and calls
 * requestModelBuild, so any change rebuilds every model.
 */
package com.zensarel.hlg.ui.components.publish

import android.graphics.Bitmap
import com.airbnb.epoxy.EpoxyController
import app.publish.filter.FilterGalleryModel_
import com.zensarel.hlg.model.publish.FilterParams

class FilterGalleryController: EpoxyController() {
    /**
     * -1 matches no index, so no entry is marked while it holds that value.
     */
    var selected: Int = -1
        set(value) {
            field = value
            requestModelBuild()
        }
    var filterList: List<FilterParams>? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var bitmapList: List<Bitmap>? =null
        set(value) {
            field = value
            requestModelBuild()
        }

    var clicked: ((Int)->Unit)? =null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        filterList?.forEachIndexed { index, filterParams ->
                 add(FilterGalleryModel_().apply {
                    filterParams(filterParams)
                    selected(selected  == index)
                    // bitmapList can be shorter than filterList while previews are still being
                    // made. Entries past its end get no bitmap until a later rebuild.
                    bitmapList?.getOrNull(index)?.let {
                        originBitmap(it)
                    }
                    callback {
                        clicked?.invoke(index)
                    }
                     // Ids come from the position, for example "filter2", so they stay the same
                     // across rebuilds while the order is unchanged.
                     id("filter${index}")
                })
        }
    }
}
