package com.zensarel.hlg.ui.tagsearch.all

import app.follow.ui.FooterModel
import app.tagsearch.all.MoreTitleModel_
import app.tagsearch.result.brand.TagStickerModel_
import app.tagsearch.ui.DiyTagModel_
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.R
import com.zensarel.hlg.model.tagsearch.DiyTag
import com.zensarel.hlg.model.tagsearch.TagSearchAllResp
import com.zensarel.hlg.model.tagsearch.TagSticker

/**
 * Epoxy controller of the "all" tag search page and of the recommend page: one section a tag type
 * (title with "see all", then its tag), the offer to create one's own tag, and the footer.
 * Section types are the search types: 1 hashtag, 2 user, 3 place, 4 brand, 5 goods.
 */
class TagSearchResultAllController : EpoxyController() {

    var allData: TagSearchAllResp? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var ugcTag: DiyTag? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var showFooter: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    /** The recommend page searches no text, so it offers no tag of one's own. */
    private var recommend = false
    private var clickItem: ((TagSticker?) -> Unit)? = null
    private var ugcTagClick: ((String) -> Unit)? = null
    private val clickAll = HashMap<Int, () -> Unit>()

    fun setRecommend(recommend: Boolean) {
        this.recommend = recommend
        requestModelBuild()
    }

    fun setClickItem(click: (TagSticker?) -> Unit) { clickItem = click }
    fun setUgcTagClick(click: (String) -> Unit) { ugcTagClick = click }
    fun setHashTagClickAll(click: () -> Unit) { clickAll[1] = click }
    fun setUserClickAll(click: () -> Unit) { clickAll[2] = click }
    fun setLocationClickAll(click: () -> Unit) { clickAll[3] = click }
    fun setBrandClickAll(click: () -> Unit) { clickAll[4] = click }
    fun setGoodsClickAll(click: () -> Unit) { clickAll[5] = click }

    override fun buildModels() {
        if (!recommend) {
            ugcTag?.let {
                DiyTagModel_().apply {
                    diyTag(it)
                    onTagClick { title: String? -> if (title != null) ugcTagClick?.invoke(title) }
                    id("ugcTag all")
                }.addTo(this)
            }
        }
        allData?.results?.forEach { result ->
            MoreTitleModel_().apply {
                title(result.title)
                showMore(clickAll[result.type] != null)
                moreAction(clickAll[result.type])
                id("title " + result.type)
            }.addTo(this)
            result.tag?.let { tag ->
                TagStickerModel_().apply {
                    id("tag " + result.type + " " + tag.id)
                    sticker(tag)
                    placeholderResId(R.drawable.bg_tag_search_result_brand)
                    clickListener { sticker: TagSticker? -> clickItem?.invoke(sticker) }
                }.addTo(this)
            }
        }
        if (showFooter && !allData?.results.isNullOrEmpty()) {
            FooterModel().apply {
                hasMore(false)
                height(36f)
                id("footer")
            }.addTo(this)
        }
    }
}
