/*
 * Builds an Epoxy list with one hashtag group row per item in data, followed by an optional footer
 * model that carries the current user id and gender. Every property setter stores its value and
 * then requests a model build, so the list is rebuilt after any input changes.
 */
package com.zensarel.hlg.ui.main.content.profile

import app.client.core.ui.main.content.profile.HashTagSearchViewModel
import app.main.content.profile.HashTagGroupItem_
import com.zensarel.hlg.model.hashtag.HashTagListItem
import com.airbnb.epoxy.EpoxyController

class AboutGroupController : EpoxyController() {

    var data: List<HashTagListItem>? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var currentUserId: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var gender: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var hasFooter: Boolean ?=false
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        data?.let { list ->
            list.forEach {
                HashTagGroupItem_().apply {
                    // Epoxy tells rows apart by this id when diffing, so each hashTagId in data
                    // needs to be distinct.
                    id(it.hashTagId)
                    hashTagListItem(it)
                    add(this)
                }
            }
            // A null data list skips the footer as well as the rows. The !! throws if hasFooter
            // was assigned null.
            if (hasFooter!!){
                HashTagSearchViewModel().apply {
                    id("footer")
                    userId(currentUserId)
                    gender(gender)
                    add(this)
                }
            }
        }
    }
}
