/*
 * Lists locations as PoiItemModel rows keyed by position. The row whose id matches curSelectPoi is
 * marked selected. Assigning either the list or the selection schedules a rebuild, and all rows
 * share the constructor's click handler.
 */
package com.zensarel.hlg.ui.publish.video

import com.zensarel.hlg.model.poi.LocationItem

import com.airbnb.epoxy.EpoxyController

class PublishVideoLocationListController(
    private var clickItem : ((LocationItem) -> Unit)? = null
) : EpoxyController()  {

    /** 位置列表 **/
    var locationList: Array<LocationItem>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var curSelectPoi : LocationItem? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        locationList?.forEachIndexed { index, location ->
            add(
                PoiItemModel().id(index)
                    .data(location)
                    .clickItem(clickItem)
                    .isSelect(location.id == curSelectPoi?.id)
            )
        }
    }
}
