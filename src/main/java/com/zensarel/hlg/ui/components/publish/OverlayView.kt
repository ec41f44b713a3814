/*
 * Draws a rectangular crop frame over its content and lets the user resize it by dragging corners
 * or move it by dragging inside. The frame is kept as four corner points in fractions of the
 * view's width and height, ordered top-left, top-right, bottom-right, bottom-left, and is created
 * on first draw or by refresh. Each touch event goes first to a TouchTracker whose move listener
 * is built around this view; onTouch records on ACTION_DOWN which corner or interior region was
 * hit and clears that on ACTION_UP. movePoint and translatePoints take pixel deltas, update the
 * fractions, report the rectangle through cutListener and invalidate, and onDraw then paints mask,
 * border, thirds grid and corner handles from the same points.
 */
package com.zensarel.hlg.ui.components.publish

import android.graphics.Paint
import androidx.core.content.ContextCompat
import app.follow.common.data.model.CropRect
import publish.widgets.OverlayMoveListener
import publish.widgets.TouchTracker
import common.util.display.DensityUtils

class OverlayView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.view.View(context, attrs, defStyleAttr), android.view.View.OnTouchListener {

    // 控制点类
    class Point2(var x: Float = 0f, var y: Float = 0f) {

        /**
         * Equality is by value through Float.compareTo, so NaN equals NaN and 0f differs from -0f;
         * hashCode below uses Float.hashCode, which agrees with that. Because x and y are mutable,
         * a point's hash changes as it moves, and list lookups such as indexOf match the first
         * corner with the same coordinates.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Point2) return false
            return x.compareTo(other.x) == 0 &&
                    y.compareTo(other.y) == 0
        }

        override fun hashCode(): Int {
            var result = x.hashCode()
            result = 31 * result + y.hashCode()
            return result
        }

        override fun toString(): String = "OverlayPoint(x=$x, y=$y)"
    }

    // 控制点列表
    private var points: List<Point2>? = null

    // 手势处理
    private var gestureDetector: TouchTracker = TouchTracker()
    /**
     * Called after every movePoint and translatePoints call, with fractions of the view size:
     * corner 0's x and y, corner 2's x and y, then corner 0's x and y again. resetPoints and
     * refresh do not call it.
     */
    var cutListener: ((CropRect) -> Unit)? = null

    // 绘制资源
    private val cornerPaint by lazy {
        // Paints are built lazily on first use while drawing, reading colours from the view's
        // context; this one fills the L-shaped corner handles.
        Paint().apply {
            color = ContextCompat.getColor(
                context, com.zensarel.hlg.R.color.color_40e6d5
            )
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }
    /**
     * Fills the border strips drawn inside the crop edges.
     */
    private val borderPaint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(
                context, com.zensarel.hlg.R.color.white
            )
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }
    private val linePaint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(
                context, com.zensarel.hlg.R.color.white
            )
            // drawLines strokes each grid segment with this width; the other paints fill shapes,
            // so their stroke width plays no part.
            strokeWidth = DensityUtils.dpToPxFloat(context, 1f).toFloat()
            isAntiAlias = true
        }
    }
    private val bgPaint by lazy {
        // Fills the area outside the crop rectangle in drawMask.
        Paint().apply {
            color = ContextCompat.getColor(
                context, com.zensarel.hlg.R.color.background
            )
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    // 配置参数
    private var handleSize = DensityUtils.dpToPx(context, 16)
    /**
     * cornerRadius is both the thickness of each handle bar and, halved, the radius of its rounded
     * ends, so each bar ends in a full semicircle.
     */
    private var cornerRadius = DensityUtils.dpToPx(context, 4)
    /**
     * Border strips are this thick and lie inside the crop edge rather than centred on it.
     */
    private var borderWidth = DensityUtils.dpToPx(context, 2)
    /**
     * Raw pixels, unlike the sizes above that go through DensityUtils.dpToPx. It is used both as the hit radius
     * and, doubled, as the minimum crop side.
     */
    private var touchTolerance = 150
    /**
     * Index 0..3 of the corner hit on ACTION_DOWN, or -1 for none; set to -1 in init and again on
     * ACTION_UP.
     */
    var currentSelectIndex: Int
    /**
     * True when ACTION_DOWN landed in the crop interior as judged by isInsideCropArea; cleared on
     * ACTION_UP.
     */
    var anchorInside: Boolean = false

    init {
        currentSelectIndex = -1
        // onTouch receives every touch on this view and forwards it to gestureDetector before
        // deciding whether to keep the gesture.
        setOnTouchListener(this)
        gestureDetector.moveListener = OverlayMoveListener(this)
    }

    // (0, 0, 1, 1)
    fun resetPoints() {
        // Creates new Point2 objects in the fixed order top-left, top-right, bottom-right,
        // bottom-left that every index in this class relies on; earlier point objects are dropped
        // and no listener is notified.
        points = listOf(
            Point2(0f, 0f),
            Point2(1f, 0f),
            Point2(1f, 1f),
            Point2(0f, 1f),
        )
    }

    /**
     * Moves the whole frame by a pixel delta while keeping its size. Width and height are read
     * before any point moves, then each corner is shifted and clamped so the whole rectangle stays
     * in [0, 1]. Example: width 0.5, corner 0 at x 0.4 and corner 1 at 0.9, delta of 0.2 of the
     * view width: corner 0 goes to 0.6 and is clamped to 0.5, corner 1 goes to 1.1 and is clamped
     * to 1, so the frame stays 0.5 wide against the right edge.
     */
    fun translatePoints(dx: Float, dy: Float) {
        points?.run {
            // Measured between corners 0 and 2, which are opposite corners.
            val anchorWidth = get(2).x - get(0).x
            val anchorHeight = get(2).y - get(0).y
            forEach { point ->
                point.x += dx / width
                point.y += dy / height
                // indexOf compares by Point2 value equality and returns the first corner whose
                // coordinates match.
                when (indexOf(point)) {
                    // Corner 0 may range over [0, 1 - width] by [0, 1 - height]; the other
                    // branches give each corner the matching range, so all four keep their offsets
                    // from one another.
                    0 -> {
                        if (get(0).x < 0) get(0).x = 0f
                        if (get(0).x > 1 - anchorWidth) get(0).x = 1 - anchorWidth
                        if (get(0).y < 0) get(0).y = 0f
                        if (get(0).y > 1 - anchorHeight) get(0).y = 1 - anchorHeight
                    }

                    1 -> {
                        if (get(1).x < anchorWidth) get(1).x = anchorWidth
                        if (get(1).x > 1) get(1).x = 1f
                        if (get(1).y < 0) get(1).y = 0f
                        if (get(1).y > 1 - anchorHeight) get(1).y = 1 - anchorHeight
                    }

                    2 -> {
                        if (get(2).x < anchorWidth) get(2).x = anchorWidth
                        if (get(2).x > 1) get(2).x = 1f
                        if (get(2).y < anchorHeight) get(2).y = anchorHeight
                        if (get(2).y > 1) get(2).y = 1f
                    }

                    3 -> {
                        if (get(3).x < 0) get(3).x = 0f
                        if (get(3).x > 1 - anchorWidth) get(3).x = 1 - anchorWidth
                        if (get(3).y < anchorHeight) get(3).y = anchorHeight
                        if (get(3).y > 1) get(3).y = 1f
                    }
                }
            }
            // Corner 0 supplies left and top and corner 2 right and bottom, all as fractions; this
            // fires on every call, even when clamping left the frame unchanged.
            cutListener?.invoke(
                CropRect(
                    get(0).x, get(0).y, get(2).x, get(2).y, get(0).x, get(0).y
                )
            )
            invalidate()
        }
    }

    /**
     * Restores the full-size frame and schedules a redraw without calling cutListener.
     */
    fun refresh() {
        resetPoints()
        invalidate()
    }

    /**
     * Creating the default frame on first draw is what makes points non-null for the draw helpers
     * that follow. Later layers paint over earlier ones: mask, border strips, grid, then handles
     * on top.
     */
    override fun onDraw(canvas: android.graphics.Canvas) {
        if (points == null || points?.isEmpty() == true) {
            resetPoints()
        }
        drawMask(canvas)
        drawBorders(canvas)
        drawGuideLines(canvas)
        drawTopLeftCorner(canvas, )
        drawTopRightCorner(canvas)
        drawBottomLeftCorner(canvas)
        drawBottomRightCorner(canvas)
    }

    /**
     * 绘制外部遮罩
     */
    fun drawMask(canvas: android.graphics.Canvas) {
        // The full-view rectangle minus the crop rectangle leaves only the area outside the crop,
        // which bgPaint fills. Left and right come from corners 0 and 2, top from corner 1 and
        // bottom from corner 3; these agree with their neighbours because movePoint copies shared
        // coordinates across.
        val path = android.graphics.Path()
        path.addRect(
            android.graphics.RectF(0f, 0f, width.toFloat(), height.toFloat()),
            android.graphics.Path.Direction.CCW
        )
        val innerPath = android.graphics.Path()
        points!!.run {
            innerPath.addRect(
                android.graphics.RectF(
                    get(0).x * width,
                    get(1).y * height,
                    get(2).x * width,
                    get(3).y * height
                ), android.graphics.Path.Direction.CCW
            )
        }
        // DIFFERENCE keeps the part of the outer rectangle not covered by innerPath, so the crop
        // region itself is left unpainted.
        path.op(innerPath, android.graphics.Path.Op.DIFFERENCE)

        canvas.drawPath(
            path, bgPaint
        )
    }

    /**
     * 绘制边框
     */
    fun drawBorders(canvas: android.graphics.Canvas) {
        // Each strip is borderWidth thick and lies inside its crop edge: the top strip reaches
        // down from the top edge, the right strip reaches left from the right edge, and so on, so
        // the border stays off the dimmed mask.
        points!!.run {
            // 上边框
            canvas.drawRect(
                get(0).x * width, (get(0).y) * height,
                get(1).x * width, (get(1).y) * height + borderWidth,
                borderPaint
            )
            // 右边框
            canvas.drawRect(
                get(1).x * width - borderWidth, (get(1).y) * height,
                get(2).x * width, (get(2).y) * height,
                borderPaint
            )
            // 下边框
            canvas.drawRect(
                get(2).x * width, (get(2).y) * height - borderWidth,
                get(3).x * width, (get(3).y) * height,
                borderPaint
            )
            // 左边框
            canvas.drawRect(
                get(3).x * width, (get(3).y) * height,
                get(0).x * width + borderWidth, (get(0).y) * height,
                borderPaint
            )
        }
    }

    /**
     * 绘制导线
     */
    fun drawGuideLines(canvas: android.graphics.Canvas) {
        // Builds the thirds grid as four segments of four floats each (x0, y0, x1, y1), the layout
        // drawLines expects. The first two are horizontal at one and two thirds of the crop
        // height, spanning corner 0 to corner 1 in x; the last two are vertical at one and two
        // thirds of the width, spanning corner 0 to corner 3 in y. Example: top 100px and bottom
        // 400px put the horizontal lines at 200px and 300px.
        val lines = floatArrayOf(
            points!![0].x * width,
            points!![0].y * height + (points!![3].y * height - points!![0].y * height) / 3f,
            points!![1].x * width,
            points!![0].y * height + (points!![3].y * height - points!![0].y * height) / 3f,

            points!![0].x * width,
            points!![0].y * height + (points!![3].y * height - points!![0].y * height) / 3f * 2f,
            points!![1].x * width,
            points!![0].y * height + (points!![3].y * height - points!![0].y * height) / 3f * 2f,

            points!![0].x * width + (points!![1].x * width - points!![0].x * width) / 3f,
            points!![0].y * height,
            points!![0].x * width + (points!![1].x * width - points!![0].x * width) / 3f,
            points!![3].y * height,

            points!![0].x * width + (points!![1].x * width - points!![0].x * width) / 3f * 2f,
            points!![0].y * height,
            points!![0].x * width + (points!![1].x * width - points!![0].x * width) / 3f * 2f,
            points!![3].y * height
        )
        canvas.drawLines(
            lines, linePaint
        )
    }

    /**
     * 绘制左上角控制点
     */
    fun drawTopLeftCorner(canvas: android.graphics.Canvas) {
        // Each handle is an L built in a local square from 0 to handleSize and then translated to
        // its corner, so its shape depends only on handleSize and cornerRadius.
        val verticalPath = android.graphics.Path()
        val verticalRect = android.graphics.RectF(
            0f, 0f, handleSize.toFloat(), cornerRadius.toFloat()
        )
        // Radii are four (x, y) pairs for top-left, top-right, bottom-right and bottom-left; this
        // handleSize-wide, cornerRadius-tall bar is rounded only at its right end, so the end at
        // the corner stays square.
        verticalPath.addRoundRect(
            verticalRect, floatArrayOf(
                0f, 0f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                0f, 0f
            ), android.graphics.Path.Direction.CCW
        )
        val horizontalPath = android.graphics.Path()
        val horizontalRect = android.graphics.RectF(
            0f, 0f, cornerRadius.toFloat(), handleSize.toFloat()
        )
        // This cornerRadius-wide, handleSize-tall bar is rounded only at its bottom end; the two
        // bars overlap in the small square at the origin.
        horizontalPath.addRoundRect(
            horizontalRect, floatArrayOf(
                0f, 0f, 0f, 0f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f
            ), android.graphics.Path.Direction.CCW
        )
        // UNION merges the overlapping bars into one outline, so the shared square is filled once.
        verticalPath.op(horizontalPath, android.graphics.Path.Op.UNION)

        canvas.save()
        // The L's corner sits on corner 0's pixel position and its arms extend into the crop
        // rectangle.
        canvas.translate(points!![0].x * width, points!![0].y * height)
        canvas.drawPath(verticalPath, cornerPaint)
        canvas.restore()
    }

    /**
     * 绘制右上角控制点
     */
    fun drawTopRightCorner(canvas: android.graphics.Canvas) {
        // Mirror of the top-left handle: the horizontal bar is rounded at its left end and the
        // vertical bar sits at the right edge of the local square.
        val verticalPath = android.graphics.Path()
        val verticalRect = android.graphics.RectF(
            0f, 0f, handleSize.toFloat(), cornerRadius.toFloat()
        )
        verticalPath.addRoundRect(
            verticalRect, floatArrayOf(
                cornerRadius / 2f,
                cornerRadius / 2f,
                0f, 0f,
                0f, 0f,
                cornerRadius / 2f,
                cornerRadius / 2f
            ), android.graphics.Path.Direction.CCW
        )

        val horizontalPath = android.graphics.Path()
        val horizontalRect = android.graphics.RectF(
            handleSize - cornerRadius.toFloat(),
            0f,
            handleSize.toFloat(),
            handleSize.toFloat()
        )
        horizontalPath.addRoundRect(
            horizontalRect, floatArrayOf(
                0f, 0f, 0f, 0f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f
            ), android.graphics.Path.Direction.CCW
        )
        verticalPath.op(horizontalPath, android.graphics.Path.Op.UNION)

        canvas.save()
        // Shifting left by handleSize puts the local square's right edge on corner 1, keeping the
        // handle inside the frame.
        canvas.translate(points!![1].x * width - handleSize, points!![1].y * height)
        canvas.drawPath(verticalPath, cornerPaint)
        canvas.restore()
    }

    /**
     * 绘制左下角控制点
     */
    fun drawBottomLeftCorner(canvas: android.graphics.Canvas) {
        // 1. 绘制水平线段矩形
        val verticalPath = android.graphics.Path()
        // Here the horizontal bar lies along the bottom of the local square, rounded at its right
        // end, and the vertical bar is rounded at its top end.
        val verticalRect = android.graphics.RectF(
            0f,
            handleSize - cornerRadius.toFloat(),
            handleSize.toFloat(),
            handleSize.toFloat()
        )
        verticalPath.addRoundRect(
            verticalRect, floatArrayOf(
                0f, 0f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                0f, 0f
            ), android.graphics.Path.Direction.CCW
        )

        // 2. 绘制竖线段矩形
        val horizontalPath = android.graphics.Path()
        val horizontalRect = android.graphics.RectF(
            0f,
            0f,
            cornerRadius.toFloat(),
            handleSize.toFloat()
        )
        horizontalPath.addRoundRect(
            horizontalRect, floatArrayOf(
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                0f, 0f, 0f, 0f
            ), android.graphics.Path.Direction.CCW
        )

        // 3. 合并两个矩形（使用并集模式）
        verticalPath.op(horizontalPath, android.graphics.Path.Op.UNION)
        canvas.save()
        // Shifting up by handleSize aligns the local square's bottom edge with corner 3.
        canvas.translate(points!![3].x * width, points!![3].y * height - handleSize)
        canvas.drawPath(verticalPath, cornerPaint)
        canvas.restore()
    }

    /**
     * 绘制右下角控制点
     */
    fun drawBottomRightCorner(canvas: android.graphics.Canvas) {
        // 1. 绘制水平线段矩形
        val verticalPath = android.graphics.Path()
        // The horizontal bar is rounded at its left end and the vertical bar at its top, so both
        // free ends point away from corner 2.
        val verticalRect = android.graphics.RectF(
            0f,
            handleSize - cornerRadius.toFloat(),
            handleSize.toFloat(),
            handleSize.toFloat()
        )
        verticalPath.addRoundRect(
            verticalRect, floatArrayOf(
                cornerRadius / 2f,
                cornerRadius / 2f,
                0f, 0f,
                0f, 0f,
                cornerRadius / 2f,
                cornerRadius / 2f
            ), android.graphics.Path.Direction.CCW
        )

        // 2. 绘制竖线段矩形
        val horizontalPath = android.graphics.Path()
        val horizontalRect = android.graphics.RectF(
            handleSize - cornerRadius.toFloat(),
            0f,
            handleSize.toFloat(),
            handleSize.toFloat()
        )
        horizontalPath.addRoundRect(
            horizontalRect, floatArrayOf(
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                cornerRadius / 2f,
                0f, 0f, 0f, 0f
            ), android.graphics.Path.Direction.CCW
        )

        // 3. 合并两个矩形（使用并集模式）
        verticalPath.op(horizontalPath, android.graphics.Path.Op.UNION)
        canvas.save()
        // Both offsets subtract handleSize so the local square's bottom-right corner lands on
        // corner 2.
        canvas.translate(
            points!![2].x * width - handleSize,
            points!![2].y * height - handleSize
        )
        canvas.drawPath(verticalPath, cornerPaint)
        canvas.restore()
    }

    /**
     * Every event reaches gestureDetector first, whatever is returned. The return value only
     * claims the gesture: false on ACTION_DOWN, when neither a corner nor the interior was hit,
     * passes the event on to the view's own onTouchEvent.
     */
    override fun onTouch(
        v: android.view.View, event: android.view.MotionEvent
    ): Boolean {
        gestureDetector.onTouchEvent(event)

        return when (event.action) {
            android.view.MotionEvent.ACTION_DOWN -> {
                // Corner and interior hits are recorded separately; the interior test leaves out a
                // touchTolerance square at each inner corner, which is where corner hits land.
                currentSelectIndex = findTouchedPoint(event)
                anchorInside = isInsideCropArea(event)
                currentSelectIndex != -1 || anchorInside
            }

            android.view.MotionEvent.ACTION_MOVE -> {
                // Moves are claimed only for a gesture that began on a corner or inside the frame,
                // using the state set on ACTION_DOWN.
                if (currentSelectIndex != -1) {
                   true
                } else {
                    if (anchorInside) {
                        true
                    } else {
                        false
                    }
                }
            }

            android.view.MotionEvent.ACTION_UP -> {
                // Clearing here means the next gesture starts with no selected corner and no
                // interior anchor.
                currentSelectIndex = -1
                anchorInside = false
                true
            }

            else -> false
        }
    }

    /**
     * Tests each corner in list order against a square of half-side touchTolerance around its
     * pixel position, with strict bounds, and returns the first match. Example: a corner at x
     * 100px accepts x in (-50, 250). When the frame is narrower than twice touchTolerance the
     * squares overlap and the lower index wins. Returns -1 while points is null or when nothing
     * matches.
     */
    fun findTouchedPoint(event: android.view.MotionEvent): Int {
        return points?.run {
            val touchedPoint = find { point ->
                event.x > point.x * width - touchTolerance && event.x < point.x * width + touchTolerance &&
                        event.y > point.y * height - touchTolerance && event.y < point.y * height + touchTolerance
            }

            if (touchedPoint != null) {
                // Value equality means this yields the first corner with the matched coordinates.
                indexOf(touchedPoint)
            } else {
                -1
            }
        } ?: -1
    }

    /**
     * Accepts the crop rectangle minus a touchTolerance square at each corner, tested as the union
     * of two bands. Example: crop 0..600 by 0..800px gives x 150..450 at any height inside, or y
     * 150..650 at any width inside, so (50, 50) is rejected and (50, 400) accepted. points must
     * already be set by onDraw or resetPoints.
     */
    fun isInsideCropArea(event: android.view.MotionEvent): Boolean {
        return points!!.run {
            if (event.x >= (get(0).x * width + touchTolerance).toInt()
                && event.x <= (get(2).x * width - touchTolerance).toInt()
                && event.y >= (get(0).y * height)
                && event.y <= (get(2).y * height)
            ) {
                // run is inline, so this return leaves isInsideCropArea directly.
                return true
            }

            // Second band: full crop width, shortened by touchTolerance at top and bottom.
            if (event.x >= (get(0).x * width).toInt()
                && event.x <= (get(2).x * width).toInt()
                && event.y >= (get(0).y * height + touchTolerance)
                && event.y <= (get(2).y * height - touchTolerance)
            ) {
                return true
            } else {
                false
            }
        }
    }

    /**
     * Drags one corner by a pixel delta, then restores the rectangle in three ordered steps: keep
     * at least twice touchTolerance pixels from the neighbours on the far sides, clamp the dragged
     * corner into [0, 1], then copy its coordinates to the two corners sharing its edges.
     * pointIndex must be 0..3, so the -1 of currentSelectIndex must not be passed. Does nothing
     * while points is null.
     */
    fun movePoint(pointIndex: Int, dx: Float, dy: Float) {
        points?.run {
            val point = get(pointIndex)
            point.y += dy / height
            point.x += dx / width
            // 钳制最小距离
            val minDistanceX = touchTolerance.times(2).toFloat() / width
            val minDistanceY = touchTolerance.times(2).toFloat() / height
            when (pointIndex) {
                0 -> {
                    if (get(0).x + minDistanceX > get(1).x) {
                        get(0).x = get(1).x - minDistanceX
                    }
                    if (get(0).y + minDistanceY > get(3).y) {
                        get(0).y = get(3).y - minDistanceY
                    }
                }

                1 -> {
                    if (get(1).x - minDistanceX < get(0).x) {
                        get(1).x = get(0).x + minDistanceX
                    }
                    if (get(1).y + minDistanceY > get(2).y) {
                        get(1).y = get(2).y - minDistanceY
                    }
                }

                2 -> {
                    if (get(2).x - minDistanceX < get(3).x) {
                        get(2).x = get(3).x + minDistanceX
                    }
                    if (get(2).y - minDistanceY < get(1).y) {
                        get(2).y = get(1).y + minDistanceY
                    }
                }

                3 -> {
                    if (get(3).x + minDistanceX > get(2).x) {
                        get(3).x = get(2).x - minDistanceX
                    }
                    if (get(3).y - minDistanceY < get(0).y) {
                        get(3).y = get(0).y + minDistanceY
                    }
                }
            }
            // 钳制触摸点不越界
            if (point.y < 0) point.y = 0f
            if (point.y > 1) point.y = 1f
            if (point.x < 0) point.x = 0f
            if (point.x > 1) point.x = 1f
            // 相邻点跟随
            when (pointIndex) {
                // Corner 0 shares its top edge with corner 1 and its left edge with corner 3; each
                // branch copies both shared coordinates so the four points remain an axis-aligned
                // rectangle, which drawMask, drawBorders and the handles assume.
                0 -> {
                    get(1).y = get(0).y
                    get(3).x = get(0).x
                }

                1 -> {
                    get(0).y = get(1).y
                    get(2).x = get(1).x
                }

                2 -> {
                    get(3).y = get(2).y
                    get(1).x = get(2).x
                }

                3 -> {
                    get(2).y = get(3).y
                    get(0).x = get(3).x
                }
            }

            // Same report as translatePoints: corner 0 gives left and top, corner 2 gives right
            // and bottom.
            cutListener?.invoke(
                CropRect(
                    get(0).x, get(0).y, get(2).x, get(2).y, get(0).x, get(0).y
                )
            )
            invalidate()
        }
    }
}
