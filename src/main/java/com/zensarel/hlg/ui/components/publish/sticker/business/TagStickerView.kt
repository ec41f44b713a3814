package com.zensarel.hlg.ui.components.publish.sticker.business

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.publish.sticker.StickerView
import com.zensarel.hlg.model.tagsearch.TagSticker
import publish.sticker.panel.tag.TagStickerClickListener
import publish.sticker.panel.tag.TagStickerLinkClickListener

/**
 * A tag stuck on an image: a dot and the tag's name. Its place is the tag's x and y (fractions of the container);
 * state 0 shows the name right of the dot, state 1 left of it. While editing, a tap flips the side; otherwise a tap on
 * the name opens the tag's link.
 */
class TagStickerView(context: Context) : StickerView(context) {
    var data: TagSticker? = null
        @JvmName("updateData") set(value) {
            field = value
            currentState = value?.state ?: 0
            bind()
        }

    var currentState = 0
        private set

    val isEditable: Boolean get() = editable

    override var currentX: Float
        get() = data?.x ?: -1f
        set(value) {
            data = data?.copy(x = value)
        }
    override var currentY: Float
        get() = data?.y ?: -1f
        set(value) {
            data = data?.copy(y = value)
        }
    override var rate: Float = 1f
    override val initClickOffsetX: Float = 0f
    override val initClickOffsetY: Float = 0f

    init {
        View.inflate(context, R.layout.view_tag_sticker, this)
        setOnClickListener(TagStickerClickListener(this))
        findViewById<AppCompatTextView>(R.id.tagTitle).setOnClickListener(TagStickerLinkClickListener(this))
    }

    fun setData(sticker: TagSticker?) {
        data = sticker
    }

    /** Moves the name to the given side; false when it is there already. */
    fun changeState(state: Int): Boolean {
        if (state == currentState) return false
        currentState = state
        bind()
        return true
    }

    private fun bind() {
        findViewById<AppCompatTextView>(R.id.tagTitle).text = data?.name
        findViewById<LinearLayout>(R.id.icon).layoutDirection =
            if (currentState == 1) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }
}
