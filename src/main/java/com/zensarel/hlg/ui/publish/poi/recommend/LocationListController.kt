/*
 * Builds an Epoxy list from a nullable array of locations: one row per location, then an optional
 * permission row, then an optional footer. Each of the four display properties calls
 * requestModelBuild when assigned, so buildModels reads their current values on the next build.
 */
package com.zensarel.hlg.ui.publish.poi.recommend

import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.tagsearch.TagSticker
import app.follow.ui.FooterModel_
import com.zensarel.hlg.ui.tagsearch.location.PermissionItemModel_
import com.airbnb.epoxy.EpoxyController

class LocationListController : EpoxyController() {

    /** 位置列表 **/
    var locationList: Array<LocationItem>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var hasMore: Boolean? = null
        set(value) {
            field = value
            requestModelBuild()
        }


    var tipTitle: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }


    var showPermissionItem: Boolean = true
        set(value) {
            field = value
            requestModelBuild()
        }

    /** [LocationItemModel_] 点击事件 **/
    var clickItem: ((LocationItem) -> Unit)? = null

    /** [PermissionItemModel_] 点击事件 */


    var clickPermissionItem: (() -> Unit)? = null

    override fun buildModels() {
        locationList?.forEachIndexed { index, location ->
            add(LocationItemModel_().apply {
                // The id is the position, so across rebuilds a row is matched by its index rather
                // than by the location it shows.
                id(index)
                data(location)
                clickItem(this@LocationListController.clickItem)
            })
        }

        if (showPermissionItem) {
            add(PermissionItemModel_().apply {
                id("nolocation")
                // The cast gives the null the TagSticker? type, so the permission row is built
                // with no sticker data.
                data(null as TagSticker?)
                title(tipTitle)
                clickAuth(clickPermissionItem)
            })
        }


        // The footer needs both a non-null hasMore and a hidden permission row; while
        // showPermissionItem keeps its default of true, no footer appears whatever hasMore holds.
        hasMore?.let { hasMore ->
            if (!showPermissionItem){
                add(FooterModel_().apply {
                    id("footer")
                    hasMore(hasMore)
                    horizontalPadding(36f)
                })
            }
        }


    }
}
