/*
 * Builds the Epoxy list for hashtag search results: an optional title row whose more action runs
 * clickAll, up to showSize hashtag rows, then either a show-all row or a footer carrying hasMore.
 * Most setters store a value and request a model rebuild, but setTabName and setVisibleItems only
 * store theirs, so those changes appear on the next rebuild triggered some other way. Each hashtag
 * row receives the lifecycle owner, its position, the tab name and the visibleItems map.
 */
package com.zensarel.hlg.ui.search.hashtag

import androidx.lifecycle.LifecycleOwner
import com.zensarel.hlg.model.main.feed.HashTagDetail
import app.follow.ui.FooterModel_
import app.search.result.all.SearchTitleModel as SearchTitleModel_
import app.search.result.all.ShowAllModel as ShowAllModel_
import app.core.main.ui.search.hashtag.HashTagItemModel_
import com.airbnb.epoxy.EpoxyController

class SearchResultHashTagController(private var lifecycleOwner: LifecycleOwner): EpoxyController() {
    private var hasMore = false
    private var hashTags: List<HashTagDetail>? = null
    private var tabName: String? = null
    /**
     * Int.MAX_VALUE means no limit on shown rows until setShowSize caps it.
     */
    private var showSize = Int.MAX_VALUE
    private var clickAll: (() -> Unit)? = null
    private var title: String = ""
    private var showAllString: String = ""
    /**
     * The same map instance is handed to every item model rather than a copy.
     */
    private var visibleItems: HashMap<String, Boolean> = HashMap()

    fun setTabName(tabName:String?){
        this.tabName = tabName
    }

    fun setClickAll(clickAll: (() -> Unit)?) {
        this.clickAll = clickAll
        requestModelBuild()
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
        requestModelBuild()
    }
    fun setHashTags(hashTags: List<HashTagDetail>?) {
        this.hashTags = hashTags
        requestModelBuild()
    }

    fun setShowSize(showSize: Int) {
        this.showSize = showSize
        requestModelBuild()
    }

    fun setTitle(title: String) {
        this.title = title
        requestModelBuild()
    }

    fun setShowAllString(showAllString: String) {
        this.showAllString = showAllString
        requestModelBuild()
    }

    fun setVisibleItems(visibleItems: HashMap<String, Boolean>){
        this.visibleItems = visibleItems
    }

    fun getClickAll(): (() -> Unit)? = clickAll

    fun getHasMore(): Boolean = hasMore

    fun getHashTags(): List<HashTagDetail>? = hashTags

    fun getShowAllString(): String = showAllString

    fun getShowSize(): Int = showSize

    fun getTabName(): String? = tabName

    fun getTitle(): String = title

    fun getVisibleItems(): HashMap<String, Boolean> = visibleItems

    override fun buildModels() {
        // A null or empty list builds no models at all, so neither the title nor the footer
        // appears.
        if (!hashTags.isNullOrEmpty()) {
            if (title.isNotEmpty()) {
                SearchTitleModel_()
                    .setTitle(title)
                    .onMoreClick { clickAll?.invoke() }
                    .id(title)
                    .addTo(this)
            }
           // Rows at index showSize and beyond are skipped; with showSize 3 and five tags,
           // positions 0 to 2 are built.
           hashTags?.forEachIndexed { position, hashTagDetail ->
              if(position < showSize) {
                  HashTagItemModel_()
                      .lifecycleOwner(lifecycleOwner)
                      .position(position)
                      .tabName(tabName)
                      .hashTag(hashTagDetail)
                      .visibleItems(visibleItems)
                      .name(hashTagDetail.name)
                      .id(hashTagDetail.id)
                      .addTo(this)
              }
            }
            when {
                // A non-empty show-all text takes the footer's place, so the two are never both
                // added.
                showAllString.isNotEmpty() -> {
                    ShowAllModel_()
                        .text(showAllString)
                        .id(showAllString)
                        .addTo(this)
                }
                else -> {
                    FooterModel_()
                        .hasMore(hasMore)
                        .height(36f)
                        .id("footer")
                        .addTo(this)
                }
            }
        }
    }
}
