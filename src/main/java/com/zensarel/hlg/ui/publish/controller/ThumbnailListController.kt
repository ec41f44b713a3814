/*
 * Builds the thumbnail strip models from the same edit-item list, typed on that list and one
 * shared selected flag, so each setData(list, flag) call rebuilds them. Each item of type 1, 3 or
 * 4 becomes one thumbnail that forwards the select and add callbacks. An empty list instead yields
 * a single add placeholder.
 */
package com.zensarel.hlg.ui.publish.controller

import android.view.View
import app.publish.flow.models.ModelItem
import app.publish.flow.models.ThumbnailImageModel
import app.publish.flow.models.ThumbnailPhotoModel
import app.publish.flow.models.ThumbnailTextModel
import com.airbnb.epoxy.Typed2EpoxyController
import com.zensarel.hlg.model.publish.edit.PublishEditModel

class ThumbnailListController(
    private val selectListener: (String, Boolean) -> Unit,
    private val thumbnailAddClickListener: (view: View, direction: Int, id: String) -> Unit
) : Typed2EpoxyController<List<PublishEditModel>, Boolean>() {
    companion object {
        const val DIRECTION_TOP = 0
        const val DIRECTION_BOTTOM = 1
    }
    /**
     * isSelected is applied to every thumbnail, not to single items.
     */
    override fun buildModels(imageList: List<PublishEditModel>, isSelected: Boolean) {
        imageList.forEachIndexed { index, imageModel ->
            when (imageModel.type) {
                // Photo and image thumbnails get their list position; text thumbnails below do
                // not.
                1 -> ThumbnailPhotoModel().apply {
                    index(index)
                    id(imageModel.id)
                    model(imageModel)
                    selected(isSelected)
                    selectListener(selectListener)
                    thumbnailAddClickListener(thumbnailAddClickListener)
                }.addTo(this)
                3 -> ThumbnailImageModel().apply {
                    index(index)
                    id(imageModel.id)
                    model(imageModel)
                    selected(isSelected)
                    selectListener(selectListener)
                    thumbnailAddClickListener(thumbnailAddClickListener)
                }.addTo(this)
                4 -> ThumbnailTextModel().apply {
                    id(imageModel.id)
                    model(imageModel)
                    selected(isSelected)
                    selectListener(selectListener)
                    thumbnailAddClickListener(thumbnailAddClickListener)
                }.addTo(this)
            }
        }
        // Only a list with no items at all gets the placeholder; a list holding only unknown types
        // shows nothing.
        if(imageList.isEmpty()){
            ModelItem().apply {
                id("thumbnail_add")
                thumbnailAddClickListener(thumbnailAddClickListener)
            }.addTo(this)
        }
    }
}
