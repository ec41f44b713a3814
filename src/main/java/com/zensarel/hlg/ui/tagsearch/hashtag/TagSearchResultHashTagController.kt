/*
 * Holds the hashtag results and rebuilds the Epoxy models whenever the list, title, hasMore or the
 * showTitle flag changes. The click callback is stored without a rebuild and is read when a tap
 * happens.
 */
package com.zensarel.hlg.ui.tagsearch.hashtag

import app.follow.ui.FooterModel
import app.tagsearch.all.MoreTitleModel_
import app.tagsearch.hashtag.TagStickerItemModel_
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.tagsearch.TagSticker

/** Epoxy controller of the hashtag results of a tag search: an optional title, the hashtags, the footer. */
class TagSearchResultHashTagController : EpoxyController() {

    private var data: List<TagSticker>? = null
    private var clickItem: ((TagSticker) -> Unit)? = null
    private var showTitle = false

    var title: String = ""
        set(value) {
            field = value
            requestModelBuild()
        }

    var hasMore: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    fun setGroups(groups: List<TagSticker>?) {
        data = groups
        requestModelBuild()
    }

    /**
     * Another name for setGroups.
     */
    fun setDataList(list: List<TagSticker>?) = setGroups(list)

    fun setClickItem(click: (TagSticker) -> Unit) { clickItem = click }

    fun setShowTitle(show: Boolean) {
        showTitle = show
        requestModelBuild()
    }

    override fun buildModels() {
        val list = data
        // A null or empty list builds no models at all, not even the title or the footer.
        if (list.isNullOrEmpty()) return
        if (showTitle) {
            MoreTitleModel_().apply {
                title(this@TagSearchResultHashTagController.title)
                // The title text doubles as the model id, so changing the title gives the row a
                // new id.
                id(this@TagSearchResultHashTagController.title)
            }.addTo(this)
        }
        list.forEach { item ->
            TagStickerItemModel_().apply {
                // Rows are keyed by tag id. If two tags share an id, the rows would collide in
                // Epoxy's diffing.
                id(item.id)
                tagSticker(item)
                // Null stickers from the row are dropped before they reach clickItem.
                clickHandler { sticker: TagSticker? -> if (sticker != null) clickItem?.invoke(sticker) }
            }.addTo(this)
        }
        // The footer always ends the list and shows whether more results exist.
        FooterModel().apply {
            hasMore(hasMore)
            height(36f)
            id("footer")
        }.addTo(this)
    }
}
