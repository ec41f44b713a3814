/*
 * Stacks the delete menu under the sticker container and connects the two. Drag moves from the
 * container show the delete button and update its scale. On release, the sticker is deleted if the
 * finger is over the button, and the button is hidden either way. editable and the list of tag
 * stickers are exposed here, and the list setter replaces the container's tag stickers.
 */
package com.zensarel.hlg.ui.components.publish.sticker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.children
import androidx.core.view.get

import com.zensarel.hlg.model.tagsearch.TagSticker
import com.zensarel.hlg.ui.components.publish.sticker.business.TagStickerView

/**
 * a layout with sticker delete icons
 */
class StickerPanel : FrameLayout {
    val stickerMenuLayout by lazy {
        StickerMenuLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
    }
    val stickerContainerLayout by lazy {
        StickerContainerLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            )
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(stickerMenuLayout)
        // Added last, so the container is drawn above the menu and receives touches first.
        addView(stickerContainerLayout)
        stickerContainerLayout.stickerMove = { event, _ ->
            stickerMenuLayout.showDeleteButton()
            stickerMenuLayout.handleTouch(event)
        }

        stickerContainerLayout.stickerDelete = { event, stickerView ->
            if (stickerMenuLayout.isTouchingDelete(event)) {
                stickerContainerLayout.deleteSticker(stickerView)
            }
            stickerMenuLayout.hideDeleteButton()
        }
    }

    var editable = false
        set(value) {
            field = value
            stickerContainerLayout.editable = value
            stickerMenuLayout.editable = value
        }

    /**
     * The getter collects the data of each TagStickerView in child order and requires every one of
     * them to have non-null data.
     */
    var tagStickerList: List<TagSticker>
        get() {
            val list = mutableListOf<TagSticker>()
            stickerContainerLayout.children.forEach {
                if (it is TagStickerView) {
                    list.add(it.data!!)
                }
            }
            return list
        }
        set(value) {
            val currentList = tagStickerList
            // If the new list matches the current one element by element, the setter returns
            // without changing anything.
            if (value.size == currentList.size && currentList.indices.all { currentList[it] == value[it] }) return
            // Removes from the highest index down so earlier indices stay valid; each removal also
            // sends a tag-delete tracking event.
            for (index in stickerContainerLayout.childCount - 1 downTo 0) {
                val sticker = stickerContainerLayout[index]
                if (sticker is TagStickerView) {
                    stickerContainerLayout.deleteSticker(sticker)
                }
            }
            value.forEach {
                val view = TagStickerView(context)
                view.data = it
                stickerContainerLayout.addSticker(view)
            }
            // An extra layout is requested a millisecond later, after the new stickers have been
            // added.
            stickerContainerLayout.postDelayed(
                { stickerContainerLayout.requestLayout() }, 1
            )
        }

}
