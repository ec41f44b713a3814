/*
 * A text view that paints a solid background rectangle behind its text and then lets the normal
 * text drawing run on top. For several lines, each line gets its own rectangle that ends at that
 * line's right edge plus the horizontal padding, which gives ragged text a stepped background.
 * Font padding is turned off at construction so the layout's line bounds sit close to the glyphs.
 */
package com.zensarel.hlg.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import kotlin.math.ceil

class ImageLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Built on first draw and reused afterwards, so onDraw allocates the paint only once.
     */
    private val bgPaint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, 2131099694)
        }
    }

    init {
        includeFontPadding = false
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Empty text draws no background at all, not even the full-view rectangle.
        if (text.isNotEmpty()) {
            // Paint a background behind each line, sized to that line's width
            for (i in 0 until lineCount) {
                // Neighbouring lines split the extra spacing, each taking half rounded up, so
                // lineSpacingExtra 5f adds ceil(2.5) = 3 px on each shared edge. The first
                // rectangle starts at 0 and the last one runs to the view's full height.
                // getLineRight is measured from the text start, so both paddings are added to
                // reach the visual edge.
                val rect =
                        if (lineCount > 1) {
                            when (i) {
                                0 -> {
                                    Rect(
                                            0,
                                            0,
                                            layout.getLineRight(i).toInt() + paddingStart + paddingEnd,
                                            layout.getLineBottom(i) + ceil(lineSpacingExtra / 2f).toInt()
                                    )
                                }
                                lineCount - 1 -> {
                                    Rect(
                                            0,
                                            layout.getLineTop(i) - ceil(lineSpacingExtra / 2f).toInt() + paddingTop,
                                            layout.getLineRight(i).toInt() + paddingStart + paddingEnd,
                                            height
                                    )
                                }
                                else -> {
                                    Rect(
                                            0,
                                            layout.getLineTop(i) - ceil(lineSpacingExtra / 2f).toInt() + paddingTop,
                                            layout.getLineRight(i).toInt() + paddingStart + paddingEnd,
                                            layout.getLineBottom(i) + ceil(lineSpacingExtra / 2f).toInt()
                                    )
                                }
                            }
                        } else {
                            // A single line fills the whole view, whatever the text width.
                            Rect(0, 0, width, height)
                        }
                canvas.drawRect(rect, bgPaint)
            }
        }
        // Called after the rectangles so the text is drawn over them.
        super.onDraw(canvas)
    }
}
