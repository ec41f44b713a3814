/*
 * Builds the Epoxy rows for the main publish editing list: a title header, then one row for each
 * edit item chosen by its type, then a divider. The title, hashTag, location and isScrollSelected
 * properties each request a rebuild when assigned. setData replaces the item list and the reduce
 * flag together, then requests one rebuild. The constructor callbacks go unchanged into the row
 * models, so user actions leave through them and not through this controller.
 */
package com.zensarel.hlg.ui.publish.controller

import android.app.Activity
import com.airbnb.epoxy.EpoxyController
import app.publish.flow.models.AddTextItemModel
import app.publish.flow.models.DividerModel
import app.publish.flow.models.ImageItemModel
import app.publish.flow.models.ImageWithDeleteModel
import app.publish.flow.models.PublishTitleModel
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.publish.edit.PublishEditModel

class MainImageListController(
    private val activity: Activity,
    private val clickDeleteButton: (String) -> Unit,
    private val selectListener:(String, Boolean) -> Unit,
    private val directAddText: (String) -> Unit,
    private val updateTitle: (String) -> Unit,
    private val updateHashTag: (HashTag) -> Unit,
    private val updateLocation: (LocationItem) -> Unit,
    private val mainListNormalWidth: Int,
    private val creationId: String,
    private val workType:Int
) : EpoxyController() {
    /**
     * Header inputs; buildModels reads the current value, so assigning it and requesting a build
     * keeps the header in step.
     */
    var title: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var hashTag: HashTag? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var location: LocationItem? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Replaced only through setData; an item whose type is not 1, 3 or 4 gets no row at all.
     */
    private var imageList: List<PublishEditModel> = ArrayList()
    private var isReduce = false
    /**
     * Applies to every image and text row alike.
     */
    var isScrollSelected = false
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        PublishTitleModel().apply {
            id("title")
            hashTag(hashTag)
            location(location)
            updateHashTag(updateHashTag)
            updateLocation(updateLocation)
            updateTitle(updateTitle)
            title(title)
            creationId(creationId)
            workType(workType)
        }.addTo(this)
        // The index drives the spacing flags, which depend on the item before the current one.
        imageList.forEachIndexed { index, imageModel ->
            when (imageModel.type) {
                1 -> ImageItemModel().apply {
                    scrollSelected(isScrollSelected)
                    id(imageModel.id)
                    creationId(creationId)
                    normalWidth(mainListNormalWidth)
                    reduce(isReduce)
                    model(imageModel)
                    clickDelete(clickDeleteButton)
                    selectListener(selectListener)
                    directAddText(directAddText)
                    // Space above only for the first item, and only when no item in the list is
                    // type 3; for types [1, 4] the first row gets it, for [1, 3] it does not.
                    spaceAbove(if (index == 0) {
                        imageList.none { it.type == 3 }
                    } else {
                        false
                    })
                    // Space below unless the previous item is type 3; index 0 always gets it, and
                    // for types [3, 1] the type-1 row gets none.
                    spaceBelow(index == 0 ||  imageList[index - 1].type != 3)
                }.addTo(this)

                3 -> ImageWithDeleteModel().apply {
                    id(imageModel.id)
                    scrollSelected(isScrollSelected)
                    clickDelete(clickDeleteButton)
                    model(imageModel)
                    selectListener(selectListener)
                }.addTo(this)

                // Text rows use the same spacing rules as type-1 image rows.
                4 -> AddTextItemModel().apply {
                    directAddText(directAddText)
                    spaceAbove(if (index == 0) {
                        imageList.none { it.type == 3 }
                    } else {
                        false
                    })
                    spaceBelow(index == 0 || imageList[index - 1].type != 3)
                    id(imageModel.id)
                    activity(activity)
                    model(imageModel)
                    scrollSelected(isScrollSelected)
                    selectListener(selectListener)
                }.addTo(this)
            }
        }
        // Added last on every build, even for an empty list, under a fixed id.
        DividerModel().apply{
            id("divide")
            directAddText(directAddText)
        }.addTo(this)
    }

    /**
     * Both fields are set before the single rebuild, so no build pairs a new list with the old
     * reduce flag.
     */
    fun setData(
        imageList: List<PublishEditModel>,
        isReduce: Boolean,
    ) {
        this.imageList = imageList
        this.isReduce = isReduce
        requestModelBuild()
    }

}
