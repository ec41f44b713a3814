/*
 * Base type for stickers in the container, holding the editable flag and the fractional position
 * that the container's layout and drag code read and write.
 */
package com.zensarel.hlg.ui.components.publish.sticker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * base sticker
 */
abstract class StickerView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var editable = true
    /**
     * The left edge as a fraction of the container's width; -1 together with currentY marks an
     * unplaced sticker.
     */
    abstract var currentX: Float
    abstract var currentY: Float
    abstract var rate: Float
    /**
     * Subtracted from the normalized touch position while dragging.
     */
    abstract val initClickOffsetX: Float
    abstract val initClickOffsetY: Float

}
