/*
 * Builds the Epoxy list for a tag-search result page: an optional user tag row, then, when there
 * are stickers, an optional section title, up to showSize sticker cells and a footer. Hosts set
 * the public properties, and each setter schedules a rebuild, so buildModels reads the latest
 * combination of them.
 */
package com.zensarel.hlg.ui.tagsearch.brand

import app.follow.ui.FooterModel
import app.tagsearch.ui.DiyTagModel_
import app.tagsearch.all.MoreTitleModel_
import app.tagsearch.result.brand.TagStickerModel_
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.R
import com.zensarel.hlg.model.tagsearch.DiyTag
import com.zensarel.hlg.model.tagsearch.TagSticker

class TagSearchResultBrandController: EpoxyController() {

    /**
     * A null list and an empty list both skip the title, the stickers and the footer, so only the
     * user tag row can still appear.
     */
    var data: List<TagSticker>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var background: Int = R.drawable.bg_tag_search_result_brand
        set(value) {
            field = value
            requestModelBuild()
        }

    var clickItem: ((TagSticker)->Unit)? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var ugcTag: DiyTag? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var ugcTagClick: ((String)->Unit)? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var title: String = ""
        set(value) {
            field = value
            requestModelBuild()
        }

    var showTitle: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    var hasMore: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Caps how many stickers are drawn. The default Int.MAX_VALUE shows all of them, while a value
     * of 3 with a 10-item list shows the first 3. A negative value makes take throw.
     */
    var showSize: Int = Int.MAX_VALUE
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {

        ugcTag?.let {
            DiyTagModel_().apply {
                diyTag(it)
                // Adapts the listener to the model's nullable-argument callback and drops null
                // titles. With no ugcTagClick set, the model gets null instead of a listener.
                onTagClick(ugcTagClick?.let { click -> { title: String? -> if (title != null) click(title) } })
                id("ugcTag brand")
            }.addTo(this)
        }
        data?.let {
            if (it.isNotEmpty()) {
                if (showTitle) {
                    MoreTitleModel_().apply {
                        title(this@TagSearchResultBrandController.title)
                        id(this@TagSearchResultBrandController.title)
                    }.addTo(this)
                }

                it.take(showSize).forEach { item ->
                    TagStickerModel_().apply {
                        // Sticker ids serve as Epoxy model ids, so they need to be distinct within
                        // one list.
                        id(item.id)
                        sticker(item)
                        placeholderResId(background)
                        clickListener(clickItem?.let { click -> { sticker: TagSticker? -> if (sticker != null) click(sticker) } })
                    }.addTo(this)
                }
                FooterModel().apply {
                    hasMore(hasMore)
                    height(36f)
                    id("footer")
                }.addTo(this)
            }
        }
    }
}
