/*
 * Turns a list of hashtag search entries into Epoxy rows: an optional "create" row, section
 * titles, and one item row per entry. Only assigning `list` triggers a rebuild. `ugcTag`,
 * `tagName`, `createClickListener` and `currentSelectTag` are read inside `buildModels`, so they
 * must be set before `list` is assigned, or a rebuild must be requested after changing them.
 */
package com.zensarel.hlg.ui.publish.hashtag.search

import app.publish.hashtag.subgroup.adapter.HashTagItemModel_
import app.publish.hashtag.add.search.HashTagCreateModel
import app.publish.hashtag.add.search.HashTagTitleModel
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.hashtag.HashTagSearch

class HashTagSearchListController (val clickListener:(HashTag)->Unit):EpoxyController(){
    /**
     * Assigning this, even with the same list or null, schedules a fresh `buildModels` pass.
     */
    var list:List<HashTagSearch>? = null
        set(value){
            field = value
            requestModelBuild()
        }
    var ugcTag:Boolean = false
    /**
     * Read only when `ugcTag` is true, but it must be initialized before that build runs or the
     * lateinit access throws.
     */
    lateinit var tagName:String
    lateinit var createClickListener:()->Unit

    var currentSelectTag:HashTag? = null

    override fun buildModels() {
        // Cleared when the create row is shown, so the "no result" title that follows it gets no
        // top padding.
        var showResultTitle = true
        if (ugcTag){
            HashTagCreateModel()
                .id("create")
                .hashTagName(tagName)
                .createClickListener(createClickListener)
                .addTo(this)
            showResultTitle = false
        }

        list?.forEachIndexed { index, element ->
            if (index == 0){
                // A type-1 entry at index 0 means no type-0 results came before it, so the
                // no-result title variant is shown; for types [1,1] that title comes first, then
                // two rows.
                if(list!![index].type == 1){
                    HashTagTitleModel()
                        .showPaddingTop(showResultTitle)
                        .showLocation(false)
                        .id("recommend_title_no_result")
                        .addTo(this)
                }
            }
            // Header before the first recommended entry that follows search results
            if (index != 0 && list!![index - 1].type != 1 && list!![index].type == 1){
                HashTagTitleModel()
                    .showLocation(true)
                    .id("recommend_title")
                    .addTo(this)
            }
            // Type 0 rows show a media count; every other type is built as a recommendation
            // without one.
            if (element.type == 0){
                val hashItemTag = element.hashTag
                HashTagItemModel_()
                    .id("hashTag result + ${hashItemTag.name}")
                    .hashTag(hashItemTag)
                    .rightCount(element.linkMediaCount)
                    .clickListener(clickListener)
                    .selected(currentSelectTag == hashItemTag)
                    .addTo(this)
            }else{
                val reHashTag = element.hashTag
                HashTagItemModel_()
                    .id("hashTag recommend + ${reHashTag.name}")
                    .hashTag(reHashTag)
                    .clickListener(clickListener)
                    .selected(currentSelectTag == reHashTag)
                    .addTo(this)
            }
        }
    }
}
