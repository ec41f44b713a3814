/*
 * Draws an ImageSpan's drawable centered vertically on the text line by shifting the canvas before
 * drawing it.
 */
package feed.detail.listeners

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 让 ImageSpan 垂直居中于文本行
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val fontMetrics = paint.fontMetricsInt
        // This is the midpoint between ascent and descent around baseline y. For example, y=100,
        // ascent=-40 and descent=10 give (100+10+100-40)/2 = 85.
        val fontCenter = (y + fontMetrics.descent + y + fontMetrics.ascent) / 2
        // 我们希望图片中心 = 文字垂直中心
        val drawableHeight = drawable.bounds.bottom
        // With bounds.bottom 30, this gives 85-15 = 70. bounds.bottom stands for the height, which
        // holds when bounds.top is 0. The save/restore pair keeps the translation out of later
        // drawing on the canvas.
        val transY = fontCenter - drawableHeight / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
