/*
 * Builds the place results of a tag search from observable properties. Each property's setter
 * triggers a rebuild. requestPermission and the click callbacks are only read when a tap happens,
 * so setting them causes no rebuild. The permission row and the own-tag row come before the early
 * return for an empty list, so either can appear when no places are found. Place rows use the same
 * PermissionItemModel_ class as the permission row, filled with data instead of a title.
 */
package com.zensarel.hlg.ui.tagsearch.location

import app.follow.ui.FooterModel
import app.tagsearch.all.MoreTitleModel_
import app.tagsearch.ui.DiyTagModel_
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.tagsearch.DiyTag
import com.zensarel.hlg.model.tagsearch.TagSticker

/**
 * Epoxy controller of the place results of a tag search: the row asking for the location
 * permission, the offer to create one's own tag, an optional title, the places and the footer.
 */
class TagSearchResultLocationController : EpoxyController() {

    var locations: List<TagSticker>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var ugcTag: DiyTag? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var hasMore: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    var showTitle: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    var title: String = ""
        set(value) {
            field = value
            requestModelBuild()
        }

    var showPermissionRequest: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    var tipTitle: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * A plain var with no rebuild. The permission row's click invokes it when the tap happens, so
     * it may be set after the models are built.
     */
    var requestPermission: (() -> Unit)? = null

    private var clickItem: ((TagSticker?) -> Unit)? = null
    private var ugcTagClick: ((String) -> Unit)? = null

    fun setClickItem(click: (TagSticker?) -> Unit) { clickItem = click }
    fun setUgcTagClick(click: (String) -> Unit) { ugcTagClick = click }

    override fun buildModels() {
        // The permission row comes first and uses tipTitle as its text.
        if (showPermissionRequest) {
            PermissionItemModel_()
                .title(tipTitle)
                .clickAuth { requestPermission?.invoke() }
                .id("permission")
                .addTo(this)
        }
        // Unlike the "all" controller, this one shows the own-tag row without checking any
        // recommend flag.
        ugcTag?.let {
            DiyTagModel_().apply {
                diyTag(it)
                onTagClick { title: String? -> if (title != null) ugcTagClick?.invoke(title) }
                id("ugcTag location")
            }.addTo(this)
        }
        val list = locations
        // With no places, the build stops here: no title, no place rows and no footer.
        if (list.isNullOrEmpty()) return
        if (showTitle) {
            MoreTitleModel_().apply {
                title(this@TagSearchResultLocationController.title)
                // The title is also the model id, as in the hashtag controller.
                id(this@TagSearchResultLocationController.title)
            }.addTo(this)
        }
        // Each place is a PermissionItemModel_ given the sticker through data and keyed by the
        // sticker's id.
        list.forEach { item ->
            PermissionItemModel_().data(item).id(item.id).also {
                // onStickerClick is assigned as a property rather than through a builder call, and
                // it forwards the sticker, null included, to clickItem.
                it.onStickerClick = { sticker: TagSticker? -> clickItem?.invoke(sticker) }
            }.addTo(this)
        }
        // The footer follows the places and reflects hasMore.
        FooterModel().apply {
            hasMore(hasMore)
            height(36f)
            id("footer")
        }.addTo(this)
    }
}
