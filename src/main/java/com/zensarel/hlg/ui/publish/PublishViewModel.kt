package com.zensarel.hlg.ui.publish

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.publish.craft.model.Craft
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.publish.data.PublishActivityListModel
import com.zensarel.hlg.model.publish.edit.PublishEditModel

/**
 * The publish page's state, shared with its editors: the post's items, title, hashtag and place,
 * the draft they are saved to, and which item is selected or being dragged.
 */
class PublishViewModel : ViewModel() {
    val publishComponents = MutableLiveData<PublishActivityListModel>()
    val publishTitle = MutableLiveData<String>()
    val publishHashTag = MutableLiveData<HashTag>()
    val publishLocation = MutableLiveData<LocationItem>()

    /** true once the user drags the main list. */
    val scrollAction = MutableLiveData<Boolean>()
    val isSelecting = MutableLiveData<Boolean>()

    /** The draft the page edits. */
    var craft: Craft? = null

    /** The item to select when the page comes back (-1: none). */
    var epoxyIndex: Int = -1
    var selectedId: String? = null
    var dragging = false

    /** The item an editor is working on. */
    var editingModel: PublishEditModel? = null

    /** The image editor's chosen filter (0: none) and the image it gave. */
    val filterIndexLiveData = MutableLiveData<Int>()
    var filteredBitmap: Bitmap? = null

    /** Whether the add menu opens the other way round. */
    var addMenuReversed = false

    /** How many images the post holds. */
    val selectedCount: Int
        get() = publishComponents.value?.list?.count { it.type == 1 } ?: 0

    fun isDragging(): Boolean = dragging

    fun isAddMenuReversed(): Boolean = addMenuReversed

    fun loadCraft(): Craft? = craft

    /** Takes a changed draft; null keeps the one held. */
    fun updateCraft(craft: Craft?) {
        if (craft != null) this.craft = craft
    }

    fun getEditModel(id: String): PublishEditModel? =
        publishComponents.value?.list?.find { it.id == id }
}
