/*
 * Shows up to five remote images as rounded tiles in one of three grid arrangements, with a count
 * badge when the list is longer. A caller passes a list to setMediaInfoList, which copies it,
 * updates the badge and requests layout. onMeasure derives the height from each image's aspect
 * ratio and, through computeLayoutHeight, sets layoutMode from the orientations of the first five
 * images; with an EXACTLY height spec the mode is left as it was. onLayout reads that mode,
 * removes every image child and rebuilds the tiles through layoutSingleImage,
 * layoutHorizontalStack and layoutVerticalStack, which create the views, place them and start one
 * Glide load per tile. The shared state is mediaInfoList, layoutMode and needsLayout, so a measure
 * pass has to run before layout for the mode to match the list.
 */
package com.zensarel.hlg.ui.components.feed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.media.ImageInfo
import common.util.display.DensityUtils
import kotlin.math.min

/**
 * 多宫格视图，最多显示5张图片，支持正方形、竖屏、横屏三种布局模式。
 *
 * - 支持圆角、分割线、异步加载
 */
class MultiCardView : ViewGroup {

    /**
     * 布局模式：正方形、竖屏、横屏
     */
    enum class CardLayout { SQUARE, PORTRAIT, LAND }

    // 懒加载 label
    private val label: AppCompatTextView by lazy { getLabelView() }

    /**
     * 数据列表
     */
    private val mediaInfoList = mutableListOf<ImageInfo>()

    /**
     * Written only by computeLayoutHeight, which onMeasure calls only when the height spec is
     * UNSPECIFIED or AT_MOST. With an EXACTLY height it keeps its last value, starting at SQUARE,
     * and onLayout uses whatever is stored.
     */
    private var layoutMode = CardLayout.SQUARE // 当前布局模式

    /**
     * Gap in pixels between neighbouring tiles. The measure pass and the layout pass both use it,
     * so the two passes work with the same gaps.
     */
    private val spacing = DensityUtils.dpToPx(context, 4)  //子元素之间的间距
    /**
     * Radius for the outer corners of the whole grid. The corners where two tiles meet get
     * smallCornerRadius instead.
     */
    private val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.feed_content_corner_radius).toFloat() // 主圆角
    private val smallCornerRadius = DensityUtils.dpToPx(context, 2).toFloat() // 分块圆角
    /**
     * Set by setMediaInfoList and cleared at the start of onLayout. A new list therefore forces
     * one rebuild of the children even when the view keeps the same bounds.
     */
    private var needsLayout = false // 标识 onLayout 时是否需要布局

    /**
     * All three constructors end in initLabel, so the badge is a child whichever constructor
     * builds the view.
     */
    constructor(context: Context) : super(context) {
        initLabel()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLabel()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLabel()
    }

    /**
     * 设置媒体列表，只有有变化时才刷新布局和显示的label
     */
    fun setMediaInfoList(imageInfoList: List<ImageInfo>) {
        // Lists that match in size and element-wise == keep the current child views and their
        // running image loads untouched; a rebuild already pending stays pending.
        if (isSameMediaList(imageInfoList,mediaInfoList)){
            return
        }
        needsLayout = true //标记需要布局
        // The elements go into the view's own list. Later additions to or removals from the
        // caller's list do not change what is shown until setMediaInfoList runs again.
        mediaInfoList.clear()
        mediaInfoList.addAll(imageInfoList)
        // The badge visibility is settled here, before the measure pass that requestLayout
        // triggers. measureChildren skips GONE children, so a hidden label is not measured.
        updateLabelText()
        // The children are rebuilt on the layout pass this schedules, where needsLayout makes
        // onLayout run even if the bounds did not change.
        requestLayout() // 强制请求重新布局
    }

    /**
     * 初始化label视图，加入到容器但默认隐藏
     */
    private fun initLabel() {
        // The lazy label is created on this first access. Adding it here makes it child 0 before
        // any image exists. Images are later inserted at indices starting from 0, which pushes the
        // label to the end of the child list, where it is drawn above them.
        addView(label)
        // Stays hidden until updateLabelText sees more than five images.
        label.visibility = View.GONE
    }


    @SuppressLint("SetTextI18n")
    private fun updateLabelText() {
        // Example: eight images give five tiles and the text "+4", because the size minus four is
        // written. With five or fewer images the badge is hidden.
        if (mediaInfoList.size > 5) {
            label.visibility = View.VISIBLE
            label.text = "+${mediaInfoList.size - 4}"
        } else {
            label.visibility = View.GONE
        }
    }

    /**
     * Rebuilds every image tile from scratch. All children except the label are removed, new image
     * views are created for the current mode and capped list length, and each view starts its own
     * Glide request. This runs only when the bounds change or a new list has arrived.
     */
    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 仅在 changed 或 needsLayout 标记时布局
        if (!changed && !needsLayout) return
        // Cleared first, so the next pass rebuilds only if setMediaInfoList sets the flag again or
        // the bounds change.
        needsLayout = false

        // 移除除 label 外的所有子视图，确保干净布局
        for (index in childCount-1 downTo 0) {
            // The loop walks from the last index down, so removing a child does not shift the
            // indices still to be visited.
            val childView = getChildAt(index)
            if (childView != label) {
                // removeViewInLayout detaches the child without requesting another layout during
                // this pass.
                removeViewInLayout(childView)
            }
        }

        if (mediaInfoList.size == 0) {
            // With an empty list the label is not positioned either. It is GONE in that case,
            // because updateLabelText hides it for fewer than six items.
            return // 无媒体直接不布局
        }

        // 获取内容区可用范围
        val parentStart = paddingLeft
        val parentTop = paddingTop
        // The end and bottom values are absolute coordinates inside this view, while parentWidth
        // and parentHeight are sizes. The helpers below take both kinds.
        val parentEnd = measuredWidth - paddingRight
        val parentBottom = measuredHeight - paddingBottom
        // Example: a measured width of 1000 with 16 px padding on each side gives a content width
        // of 968.
        val parentWidth = measuredWidth - paddingLeft - paddingRight
        val parentHeight = measuredHeight - paddingTop - paddingBottom

        // -------------------
        // 1. 单张图片，直接铺满
        // -------------------
        if (mediaInfoList.size == 1) {
            // A lone image gets the large radius on all four corners. The array holds an x and a y
            // radius per corner, in the order top-left, top-right, bottom-right, bottom-left, as
            // GradientDrawable expects.
            val radius = cornerRadius
            val radiiArray =
                floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            layoutSingleImage(parentWidth, parentHeight, radiiArray, parentStart, parentTop, parentEnd, parentBottom, 0)
        }
        // -------------------
        // 2. 多张图片，根据布局模式分情况处理
        // -------------------
        else {
            // 保证不超过5张展示
            val length = if (mediaInfoList.size > 5) 5 else mediaInfoList.size
            // The tile count is capped at five; items past the fifth appear only through the
            // label. The mode chosen while measuring picks the arrangement. In every branch, outer
            // grid corners get cornerRadius and corners facing another tile get smallCornerRadius.
            when (layoutMode) {
                // ===== 正方形宫格布局逻辑 =====
                CardLayout.SQUARE -> when (length) {
                    // Two tiles side by side over the full height. layoutHorizontalStack gives the
                    // left corners of this array to the first tile and the right corners to the
                    // second.
                    2 -> { // 两张：左右各一张，圆角
                        val radius = cornerRadius
                        val radiiArray =
                            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                        layoutHorizontalStack(
                            parentWidth,
                            parentHeight,
                            radiiArray,
                            parentStart,
                            parentTop,
                            parentEnd,
                            parentBottom,
                            0,
                            2,
                            smallCornerRadius
                        )
                    }

                    3 -> { // 三张：上1下2
                        // 第一块（大图）
                        val baseHeight = (((parentHeight - spacing) / 3.0f) * 2).toInt()
                        // Example: content height 600 and spacing 12 give a top tile of (600 - 12)
                        // / 3 * 2 = 392. The bottom row gets 600 - 392 - 12 = 196 and starts at
                        // 404. The top tile's bottom edge is passed as baseHeight itself, measured
                        // from the view's top.
                        val firstRadius = floatArrayOf(cornerRadius,cornerRadius,cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius)
                        layoutSingleImage(
                            parentWidth,
                            baseHeight,
                            firstRadius,
                            parentStart,
                            parentTop,
                            parentEnd,
                            baseHeight,
                            0
                        )
                        // 下方两张
                        val secondRadius =
                            floatArrayOf(smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius)
                        // The bottom row takes the remaining height, so the two rows plus the gap
                        // add up to the content height even after the top height was truncated to
                        // an int.
                        val secondHeight =
                            parentHeight - baseHeight - spacing
                        // Offset 1 makes this row show list items 1 and 2 and insert their views
                        // at child indices 1 and 2, right after the top tile.
                        layoutHorizontalStack(
                            parentWidth,
                            secondHeight,
                            secondRadius,
                            parentStart,
                            baseHeight + spacing,
                            parentEnd,
                            parentBottom,
                            1,
                            2,
                            smallCornerRadius
                        )
                    }

                    4 -> { // 四张：2行2列
                        // Example: content height 600 and spacing 12 give two rows of 294 each.
                        // The second row starts at 306.
                        val baseHeight =
                            ((parentHeight - spacing) / 2f).toInt()
                        val firstRadius = floatArrayOf(cornerRadius,cornerRadius,cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius)
                        // Offsets 0 and 2 split the four items into two rows of two, with the top
                        // row keeping the grid's large top corners.
                        layoutHorizontalStack(
                            parentWidth,
                            baseHeight,
                            firstRadius,
                            parentStart,
                            parentTop,
                            parentEnd,
                            baseHeight,
                            0,
                            2,
                            smallCornerRadius
                        )
                        val secondRadius = floatArrayOf(smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius)
                        val secondHeight = parentHeight - baseHeight - spacing
                        layoutHorizontalStack(
                            parentWidth,
                            secondHeight,
                            secondRadius,
                            parentStart,
                            baseHeight + spacing,
                            parentEnd,
                            parentBottom,
                            2,
                            2,
                            smallCornerRadius
                        )
                    }

                    5 -> { // 五张：上2下3
                        // This height comes from the width, not the height. Each top tile is
                        // (width - spacing) / 2 wide, so the top row is made of squares, and the
                        // three bottom tiles share whatever height remains. Example: width 1000
                        // and spacing 12 give 494.
                        val topHeight =
                            ((parentWidth - spacing) / 2f).toInt()
                        val firstRadius = floatArrayOf(cornerRadius,cornerRadius,cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius)
                        layoutHorizontalStack(
                            parentWidth,
                            topHeight,
                            firstRadius,
                            parentStart,
                            parentTop,
                            parentEnd,
                            topHeight,
                            0,
                            2,
                            smallCornerRadius
                        )
                        val bottomRadius = floatArrayOf(smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius)
                        val bottomHeight = parentHeight - topHeight - spacing
                        // Items 2, 3 and 4 fill the bottom row as three equal-width tiles.
                        layoutHorizontalStack(
                            parentWidth,
                            bottomHeight,
                            bottomRadius,
                            parentStart,
                            topHeight + spacing,
                            parentEnd,
                            parentBottom,
                            2,
                            3,
                            smallCornerRadius
                        )
                    }
                }

                // ===== 竖屏宫格布局逻辑 =====
                CardLayout.PORTRAIT -> {
                    when (length) {
                        2 -> { // 两张：左右各一张
                            val radius = cornerRadius
                            val firstRadius = floatArrayOf(radius,radius,radius,radius,radius,radius,radius,radius)
                            // Same split as the square two-tile case: two tiles side by side over
                            // the full content height.
                            layoutHorizontalStack(
                                parentWidth,
                                parentHeight,
                                firstRadius,
                                parentStart,
                                parentTop,
                                parentEnd,
                                parentBottom,
                                0,
                                2,
                                smallCornerRadius
                            )
                        }

                        3 -> { // 三张：左2/3 + 右1/3
                            // The big left tile takes two thirds of the width minus one gap.
                            // Example: width 1000 and spacing 12 give (988 / 3) * 2 = 658, leaving
                            // 1000 - 12 - 658 = 330 for the right column, which starts at x 670.
                            val leftWidth = (((parentWidth - spacing) / 3.0f) * 2.0f).toInt()
                            // The top-left and bottom-left corners are large. The right corners
                            // are small because the right column follows.
                            val firstRadius = floatArrayOf(cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius)
                            layoutSingleImage(
                                leftWidth,
                                parentHeight,
                                firstRadius,
                                parentStart,
                                parentTop,
                                leftWidth,
                                parentBottom,
                                0
                            )
                            // 右侧两块
                            val secondRadius = floatArrayOf(smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius)
                            val rightWidth = parentWidth - spacing - leftWidth
                            // The right column stacks items 1 and 2. layoutVerticalStack gives the
                            // top corners of secondRadius to the first tile and the bottom corners
                            // to the last, so the grid's top-right and bottom-right corners come
                            // out large.
                            layoutVerticalStack(
                                rightWidth,
                                parentHeight,
                                secondRadius,
                                leftWidth + spacing,
                                parentTop,
                                parentEnd,
                                parentBottom,
                                1,
                                2,
                                smallCornerRadius
                            )
                        }

                        4 -> { // 四张：1大+3小
                            val leftWidth = (((parentWidth - spacing) / 3.0f) * 2.0f).toInt()
                            val firstRadius = floatArrayOf(cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius)
                            layoutSingleImage(
                                leftWidth,
                                parentHeight,
                                firstRadius,
                                parentStart,
                                parentTop,
                                leftWidth,
                                parentBottom,
                                0
                            )
                            val secondRadius = floatArrayOf(smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius)
                            val rightWidth = parentWidth - spacing - leftWidth
                            // Same as the three-item case, except the right column holds items 1,
                            // 2 and 3, each a third of the height less the gaps.
                            layoutVerticalStack(
                                rightWidth,
                                parentHeight,
                                secondRadius,
                                leftWidth + spacing,
                                parentTop,
                                parentEnd,
                                parentBottom,
                                1,
                                3,
                                smallCornerRadius
                            )
                        }

                        5 -> { // 五张：上2下3
                            // leftWidth is used as the top row's height. It is the smaller of the
                            // clamped portrait heights of items 0 and 1 at half width, so both top
                            // tiles share one height.
                            val leftWidth =
                                min(
                                    clampPortraitHeight(((parentWidth - spacing) / 2f).toInt(), mediaInfoList[0]),
                                    clampPortraitHeight(((parentWidth - spacing) / 2f).toInt(), mediaInfoList[1])
                                )
                            val firstRadius = floatArrayOf(cornerRadius,cornerRadius,cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius)
                            // This caps the row height at two thirds of the measured height minus
                            // a gap, using integer division. Example: measured height 900 and
                            // spacing 12 give (888 / 3) * 2 = 592.
                            val finalLeftHeight =min(((measuredHeight-spacing)/3)*2, leftWidth)
                            layoutHorizontalStack(
                                parentWidth,
                                finalLeftHeight,
                                firstRadius,
                                parentStart,
                                parentTop,
                                parentEnd,
                                finalLeftHeight,
                                0,
                                2,
                                smallCornerRadius
                            )
                            val secondRadius = floatArrayOf(smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius)
                            // The bottom row of three takes whatever height the top row and the
                            // gap leave.
                            val rightHeight = parentHeight - finalLeftHeight - spacing
                            layoutHorizontalStack(
                                parentWidth,
                                rightHeight,
                                secondRadius,
                                parentStart,
                                finalLeftHeight + spacing,
                                parentEnd,
                                parentBottom,
                                2,
                                3,
                                smallCornerRadius
                            )
                        }
                    }
                }

                // ===== 横屏宫格布局逻辑 =====
                CardLayout.LAND -> {
                    when (length) {
                        2 -> { // 两张：上下各一张，圆角
                            val radius = cornerRadius
                            val firstRadius = floatArrayOf(radius,radius,radius,radius,radius,radius,radius,radius)
                            // Two tiles stacked, each full width and half the height less one gap.
                            // The first tile takes the top corners and the second the bottom
                            // corners.
                            layoutVerticalStack(
                                parentWidth,
                                parentHeight,
                                firstRadius,
                                parentStart,
                                parentTop,
                                parentEnd,
                                parentBottom,
                                0,
                                2,
                                smallCornerRadius
                            )
                        }

                        3 -> { // 三张：上大图，下两张
                            // The top tile's height is the smaller of two thirds of the measured
                            // height (integer division) and item 0's clamped landscape height at
                            // full content width. Example: height 900, width 1000, spacing 12 and
                            // a 3000x1000 first image give min(592, 562) = 562.
                            val baseHeight = min(((measuredHeight - spacing) / 3)* 2 , clampLandHeight(parentWidth, mediaInfoList[0]))
                            val firstRadius = floatArrayOf(cornerRadius,cornerRadius,cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius)
                            layoutSingleImage(
                                parentWidth,
                                baseHeight,
                                firstRadius,
                                parentStart,
                                parentTop,
                                parentEnd,
                                baseHeight,
                                0
                            )
                            val secondRadius = floatArrayOf(smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius)
                            // The bottom row takes the remaining height below the top tile and the
                            // gap.
                            val bottomHeight = parentHeight - baseHeight - spacing
                            layoutHorizontalStack(
                                parentWidth,
                                bottomHeight,
                                secondRadius,
                                parentStart,
                                baseHeight + spacing,
                                parentEnd,
                                parentBottom,
                                1,
                                2,
                                smallCornerRadius
                            )
                        }

                        4 -> { // 四张：上大图，下三张
                            // Same top-tile rule as the three-item case.
                            val baseHeight = min(((measuredHeight - spacing) / 3)* 2 , clampLandHeight(parentWidth, mediaInfoList[0]))
                            val firstRadius = floatArrayOf(cornerRadius,cornerRadius,cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius)
                            layoutSingleImage(
                                parentWidth,
                                baseHeight,
                                firstRadius,
                                parentStart,
                                parentTop,
                                parentEnd,
                                baseHeight,
                                0
                            )
                            val secondRadius = floatArrayOf(smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius)
                            val bottomHeight = parentHeight - baseHeight - spacing
                            // Items 1, 2 and 3 share the bottom row as three equal-width tiles.
                            layoutHorizontalStack(
                                parentWidth,
                                bottomHeight,
                                secondRadius,
                                parentStart,
                                baseHeight + spacing,
                                parentEnd,
                                parentBottom,
                                1,
                                3,
                                smallCornerRadius
                            )
                        }

                        5 -> { // 五张：左2右3，圆角
                            // 左右宽度各一半
                            val leftWidth = (parentWidth - spacing) / 2
                            val leftRadius = floatArrayOf(cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius)
                            // Left column: items 0 and 1 stacked, each half the height less a gap.
                            // The array's top corners go to item 0 and its bottom corners to item
                            // 1.
                            layoutVerticalStack(
                                leftWidth,
                                parentHeight,
                                leftRadius,
                                parentStart,
                                parentTop,
                                leftWidth,
                                parentBottom,
                                0,
                                2,
                                smallCornerRadius
                            )
                            val rightRadius =floatArrayOf(smallCornerRadius,smallCornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,smallCornerRadius,smallCornerRadius)
                            // Integer halving can leave the right column one pixel wider. Example:
                            // width 1001 and spacing 12 give a left column of 494 and a right
                            // column of 495.
                            val rightWidth = parentWidth - spacing - leftWidth
                            // Right column: items 2, 3 and 4 stacked, each (height - 2 * spacing)
                            // / 3 tall.
                            layoutVerticalStack(
                                rightWidth,
                                parentHeight,
                                rightRadius,
                                leftWidth + spacing,
                                parentTop,
                                parentEnd,
                                parentBottom,
                                2,
                                3,
                                smallCornerRadius
                            )
                        }
                    }
                }
            }
        }

        // ===== 放置 label 到 父容器右下角 =====
        val labelLeft = parentEnd - label.measuredWidth - DensityUtils.dpToPx(context,12)
        // The label sits inset by DensityUtils.dpToPx(context, 12) from the right and bottom edges of the
        // content area. It uses the size measureChildren gave it.
        val labelTop = parentBottom - label.measuredHeight - DensityUtils.dpToPx(context,12)
        val labelRight = parentEnd - DensityUtils.dpToPx(context,12)
        // The label is laid out on every rebuild, also while GONE, using the size from its last
        // measure.
        label.layout(
            labelLeft,
            labelTop,
            labelRight,
            parentBottom - DensityUtils.dpToPx(context,12)
        )
    }

    /**
     * 测量逻辑：未限定高度时用布局模式推算高度，否则使用传入的测量高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 无数据时使用默认尺寸
        if (mediaInfoList.size == 0) {
            // An empty list measures like a plain View: the spec size for EXACTLY and AT_MOST, and
            // the suggested minimum for UNSPECIFIED.
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            )
            measureChildren(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // 可用宽度
        val measuredWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // 未指定模式或 AT_MOST 时按内容计算高度
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            // computeLayoutHeight also sets layoutMode, which onLayout relies on. The cap below
            // compares with the measured width, not the AT_MOST size, so the view is at most as
            // tall as it is wide. Example: a width of 1000 and a computed height of 1400 give 1000
            // by 1000.
            val targetHeight = computeLayoutHeight(measuredWidth)
            // 高度不能超过可用宽度
            if (targetHeight > measuredWidth) {
                setMeasuredDimension(measuredWidth, measuredWidth)
            } else {
                setMeasuredDimension(measuredWidth, targetHeight)
            }
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // An exact height skips computeLayoutHeight, so layoutMode keeps its previous value.
            setMeasuredDimension(measuredWidth, MeasureSpec.getSize(heightMeasureSpec))
        }

        // 测量所有子视图（包括 label）
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 横向堆叠布局
     */
    private fun layoutHorizontalStack(
        parentWidth: Int,
        parentHeight: Int,
        radiusArray: FloatArray,
        parentStart: Int,
        parentTop: Int,
        parentEnd: Int,
        parentBottom: Int,
        offset: Int,
        length: Int,
        smallRadius: Float
    ) {
        // 只需1张直接铺满
        if (length == 1) {
            // A single item gets the passed radii unchanged on all four corners.
            layoutSingleImage(
                parentWidth,
                parentHeight,
                radiusArray,
                parentStart,
                parentTop,
                parentEnd,
                parentBottom,
                offset
            )
            return
        }

        // Each pass creates, places and loads one tile. The tile at index i shows list item offset
        // + i and is inserted at child index offset + i.
        for (index in 0 until length) {
            // 创建图片视图，按位置决定圆角
            val rowCorner = if (index == 0) {
                // The first tile keeps the top-left and bottom-left radii of radiusArray and uses
                // smallRadius on the side facing its neighbour.
                floatArrayOf(radiusArray[0],radiusArray[1],smallRadius,smallRadius,smallRadius,smallRadius,radiusArray[6],radiusArray[7])
            } else if (index == length - 1) {
                // The last tile keeps the top-right and bottom-right radii of radiusArray.
                floatArrayOf(smallRadius,smallRadius,radiusArray[2],radiusArray[3],radiusArray[4],radiusArray[5],smallRadius,smallRadius)
            } else {
                // Middle tiles touch neighbours on both sides, so all their corners are small.
                floatArrayOf(smallRadius,smallRadius,smallRadius,smallRadius,smallRadius,smallRadius,smallRadius,smallRadius)
            }
            val representImageView =createStrokedImageView(rowCorner)
            val imageOffset = offset + index  //当前图片在 mediaInfoList 或 childView 中的顺序位置
            // Example: width 1000, spacing 12 and three tiles give (1000 - 24) / 3 = 325 each. The
            // tiles end at 325, 662 and 999, so the integer remainder, here 1 px, stays unused at
            // the right edge.
            val representImageWidth = (parentWidth - (length - 1) * spacing) / length
            // Passing true keeps this insertion from requesting a new layout while onLayout runs.
            // Because the offsets rise from 0, the label ends up after every image.
            addViewInLayout(
                representImageView,
                imageOffset,
                LayoutParams(representImageWidth, parentHeight),
                true
            )
            // 布局
            val imageStart = parentStart + (index * representImageWidth) + (index * spacing)
            val imageTop = parentTop
            val imageEnd =
                parentStart + ((index+1) * representImageWidth) + ((index) * spacing)
            val imageBottom = parentBottom
            // Tile i spans from parentStart + i * (width + spacing) to that plus its width. Top
            // and bottom are used as given, so callers pass absolute edges.
            representImageView.layout(imageStart, imageTop, imageEnd, imageBottom)
            val requestBuilder =
                Glide.with(representImageView).load(mediaInfoList[imageOffset].url)
            // The gray placeholder uses the same corner radii as the tile, so the rounded shape
            // shows while the image loads.
            val placeholderDrawable = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.gray_500))
                cornerRadii = rowCorner
            }
            // Still images are center-cropped and then rounded. GranularRoundedCorners takes
            // top-left, top-right, bottom-right and bottom-left, read from the x radius of each
            // pair (indices 0, 2, 4, 6). optionalTransform applies the same crop and rounding to
            // animated WebP drawables, and override decodes at the tile's size.
            requestBuilder.placeholder(placeholderDrawable)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        GranularRoundedCorners(
                            rowCorner[0],
                            rowCorner[2],
                            rowCorner[4],
                            rowCorner[6]
                        )
                    )
                )
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(
                        MultiTransformation(
                            CenterCrop(),
                            GranularRoundedCorners(
                                rowCorner[0],
                                rowCorner[2],
                                rowCorner[4],
                                rowCorner[6]
                            )
                        )
                    )
                )
                .override(representImageWidth, parentHeight)
                .into(representImageView)
        }
    }

    /**
     * Adds one tile at child index offset that shows list item offset, with radiusArray used as
     * is. parentWidth and parentHeight set only the layout params and the decode size. The four
     * edges set the on-screen bounds, and callers can pass values where the two differ.
     */
    private fun layoutSingleImage(
        parentWidth: Int,
        parentHeight: Int,
        radiusArray: FloatArray,
        parentStart: Int,
        parentTop: Int,
        parentEnd: Int,
        parentBottom: Int,
        offset: Int,
    ) {
        val singleImageView = createStrokedImageView(radiusArray)
        addViewInLayout(
            singleImageView,
            offset,
            LayoutParams(parentWidth, parentHeight),
            true
        )
        singleImageView.layout(parentStart, parentTop, parentEnd, parentBottom)
        val requestBuilder =
            Glide.with(singleImageView).load(mediaInfoList[offset].url)
        val placeholderDrawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.gray_500))
            cornerRadii = radiusArray
        }
        requestBuilder.placeholder(placeholderDrawable)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    GranularRoundedCorners(
                        radiusArray[0],
                        radiusArray[2],
                        radiusArray[4],
                        radiusArray[6]
                    )
                )
            )
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(
                    MultiTransformation(
                        CenterCrop(),
                        GranularRoundedCorners(
                            radiusArray[0],
                            radiusArray[2],
                            radiusArray[4],
                            radiusArray[6]
                        )
                    )
                )
            )
            .override(parentWidth, parentHeight)
            .into(singleImageView)
    }

    /**
     * 竖直堆叠布局
     */
    private fun layoutVerticalStack(
        parentWidth: Int,
        parentHeight: Int,
        radiusArray: FloatArray,
        parentStart: Int,
        parentTop: Int,
        parentEnd: Int,
        parentBottom: Int,
        offset: Int,
        length: Int,
        smallRadius: Float
    ) {
        // 只需1张直接铺满
        if (length == 1) {
            // A single item takes the whole area with the passed radii.
            layoutSingleImage(
                parentWidth,
                parentHeight,
                radiusArray,
                parentStart,
                parentTop,
                parentEnd,
                parentBottom,
                offset
            )
            return
        }

        // Each pass adds the tile for list item offset + index at the same child index, so child
        // order matches list order.
        for (index in 0 until length) {

            // 根据位置判断使用大圆角还是小圆角
            val colCorner = if (index == 0) {
                // The first tile keeps the top-left and top-right radii of radiusArray and is
                // small at the bottom, where the next tile starts.
                floatArrayOf(radiusArray[0],radiusArray[1],radiusArray[2],radiusArray[3],smallRadius,smallRadius,smallRadius,smallRadius)
            } else if (index == length - 1) {
                // The last tile keeps the bottom-right and bottom-left radii of radiusArray.
                floatArrayOf(smallRadius,smallRadius,smallRadius,smallRadius,radiusArray[4],radiusArray[5],radiusArray[6],radiusArray[7])
            } else {
                floatArrayOf(smallRadius,smallRadius,smallRadius,smallRadius,smallRadius,smallRadius,smallRadius,smallRadius)
            }

            val representImageView = createStrokedImageView(colCorner)
            val imageOffset = offset + index  //当前图片在 mediaInfoList 或 childView 中的顺序位置
            // Example: height 600, spacing 12 and three tiles give (600 - 24) / 3 = 192. The tiles
            // run 0–192, 204–396 and 408–600.
            val representImageHeight = (parentHeight - (length - 1) * spacing) / length
            addViewInLayout(
                representImageView,
                imageOffset,
                LayoutParams(
                    parentWidth,
                    (parentHeight - (length - 1) * spacing) / length
                ),
                true
            )

            // 纵向位置从 0 开始计算，不叠加 parentTop
            val imageStart = parentStart
            val imageTop =
                index * representImageHeight + index * spacing
            // The horizontal extent comes from the passed edges. parentWidth only sizes the layout
            // params and the decode.
            val imageEnd = parentEnd
            val imageBottom =
                (index + 1) * representImageHeight + index * spacing
            representImageView.layout(imageStart, imageTop, imageEnd, imageBottom)
            val requestBuilder =
                Glide.with(representImageView).load(mediaInfoList[imageOffset].url)
            // 占位色自动根据定制后的圆角
            val placeholderDrawable = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.gray_500))
                cornerRadii = colCorner
            }
            // Same crop, rounding, WebP handling and decode size as the horizontal stack, using
            // this tile's column radii.
            requestBuilder.placeholder(placeholderDrawable)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        GranularRoundedCorners(
                            colCorner[0],
                            colCorner[2],
                            colCorner[4],
                            colCorner[6]
                        )
                    )
                )
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(
                        MultiTransformation(
                            CenterCrop(),
                            GranularRoundedCorners(
                                colCorner[0],
                                colCorner[2],
                                colCorner[4],
                                colCorner[6]
                            )
                        )
                    )
                )
                .override(
                    parentWidth,
                    (parentHeight - (length - 1) * spacing) / length
                )
                .into(representImageView)
        }
    }

    /**
     * 构建带描边的分块视图
     */
    private fun createStrokedImageView(radiusArray: FloatArray): AppCompatImageView {
        return AppCompatImageView(context).apply {
            // The view is padded on every side by the stroke width, so the image is drawn inside
            // the stroke band of its background.
            val padding = resources.getDimension(R.dimen.feed_content_stroke_width).toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                // The stroke uses the color resource R.color.transparent. The background gets the
                // tile's radii, so the band follows the rounded outline.
                setStroke(resources.getDimension(R.dimen.feed_content_stroke_width).toInt(), ContextCompat.getColor(context,R.color.transparent))
                cornerRadii = radiusArray // [topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft]
            }
        }
    }

    /**
     * Returns a height for the given full measured width, built from the tile arrangement and each
     * image's clamped aspect ratio. As a side effect it sets layoutMode.
     */
    private fun computeLayoutHeight(measuredWidth: Int): Int{
        // 统计前5张图片中正方形、竖图、横图的数量
        var squareCount = 0
        var portraitCount = 0
        var landCount = 0
        mediaInfoList.forEachIndexed { index, media ->
            //最多支持5张图片
            if(index <=4){
                // Equal width and height count as square.
                if(media.width > media.height) landCount++
                else if(media.height > media.width) portraitCount++
                else squareCount++
            }
        }
        // 数量最多的类型决定布局模式，数量相同时依次优先正方形、竖屏、横屏
        return when (listOf(squareCount, portraitCount, landCount).maxOrNull()) {

            // Heights are picked so the tiles come out square. Two images side by side are each
            // (width - spacing) / 2 wide and tall.
            squareCount -> {
                layoutMode = CardLayout.SQUARE
                // Every mode switches on the full list size. A list of six or more falls to else
                // and gets measuredWidth, while onLayout still draws five tiles.
                when (mediaInfoList.size) {
                    1 -> measuredWidth  // 一张：正方形
                    2 -> (measuredWidth-spacing)/2  // 两张：左右
                    3 -> measuredWidth //三张：上1下2
                    4 -> measuredWidth // 四张：上下各两个
                    // Five images: a row of two squares, plus a row of three squares, plus one
                    // gap. Example: width 1000 and spacing 12 give 494 + 329.33 + 12, truncated to
                    // 835.
                    5 -> {
                        ((measuredWidth-spacing)/2 + (measuredWidth-2*spacing)/3.0f + spacing).toInt()
                    } // 五张：上2下3
                    else -> measuredWidth // 默认：正方形
                }

            }

            portraitCount -> {
                //竖屏模式
                layoutMode = CardLayout.PORTRAIT
                when (mediaInfoList.size) {
                    1 ->{
                        // One image: its clamped portrait height at full width.
                        clampPortraitHeight(measuredWidth, mediaInfoList[0])    // 取单张高度
                    }
                    2 -> {
                        val eachItemHeight1 = clampPortraitHeight(measuredWidth, mediaInfoList[0])
                        val eachItemHeight2 = clampPortraitHeight(measuredWidth, mediaInfoList[1])
                        // Each image is clamped at full width, and the shorter result is used for
                        // the row.
                        min(eachItemHeight1,eachItemHeight2)   // 取两张中最小
                    }
                    3 -> {
                        // Three images: the big left tile at two thirds of the width competes with
                        // the two right tiles stacked at a third each, and the smaller total wins.
                        val eachItemAHeight1= clampPortraitHeight((((measuredWidth-spacing)/3.0f) * 2).toInt(),mediaInfoList[0])
                        val eachItemAHeight2 =clampPortraitHeight(((measuredWidth-spacing)/3.0f).toInt(),mediaInfoList[1])
                        val eachItemAHeight3 =clampPortraitHeight(((measuredWidth-spacing)/3.0f).toInt(),mediaInfoList[2])
                        val minHeight = min(eachItemAHeight2,eachItemAHeight3)*2 + spacing
                        // Example: width 1000, spacing 12, all images 1000x1500. The left tile at
                        // width 658 gives 987. The right tiles at width 329 give 493 each, so 493
                        // * 2 + 12 = 998. The result is 987.
                        min(eachItemAHeight1,minHeight)  // 取上述两部分中最小
                    }
                    4 -> {
                        val eachItemBHeight1= clampPortraitHeight((((measuredWidth-spacing)/3.0f) * 2).toInt(),mediaInfoList[0])
                        // minOrNull cannot return null on this three-element list, so the !! never
                        // throws here. The shortest right tile is used for all three, plus two
                        // gaps.
                        val eachItemBHeight2= listOf(
                            clampPortraitHeight(((measuredWidth-spacing)/3.0f).toInt(), mediaInfoList[1]),
                            clampPortraitHeight(((measuredWidth-spacing)/3.0f).toInt(),mediaInfoList[2]),
                            clampPortraitHeight(((measuredWidth-spacing)/3.0f).toInt(), mediaInfoList[3]),
                        ).minOrNull()!!*3 + 2* spacing
                        min(eachItemBHeight1, eachItemBHeight2) // 取上述两部分中最小
                    }
                    5 -> {
                        // Five images: the top row height (the smaller of two at half width), plus
                        // a gap, plus the bottom row height (the smallest of three at a third of
                        // the width less two gaps).
                        min(clampPortraitHeight(((measuredWidth-spacing)/2) , mediaInfoList[0]),
                            clampPortraitHeight(((measuredWidth-spacing)/2), mediaInfoList[1]),
                        ) + spacing +   //大：上2
                                listOf(
                                    clampPortraitHeight(((measuredWidth-2* spacing)/3.0f).toInt(), mediaInfoList[2]),
                                    clampPortraitHeight(((measuredWidth-2* spacing)/3.0f).toInt(), mediaInfoList[3]),
                                    clampPortraitHeight(((measuredWidth-2* spacing)/3.0f).toInt(), mediaInfoList[4]),
                                ).minOrNull()!!    // 小：下3
                    } // 五张：上2下3
                    else -> measuredWidth // 默认
                }

            }

            landCount -> {
                layoutMode = CardLayout.LAND

                when (mediaInfoList.size) {
                    1 ->{
                        // One image: its clamped landscape height at full width.
                        clampLandHeight(measuredWidth, mediaInfoList[0])   // 取单张高度
                    }
                    2 -> {
                        val eachItemAHeight1 = clampLandHeight(measuredWidth, mediaInfoList[0])
                        val eachItemAHeight2 = clampLandHeight(measuredWidth, mediaInfoList[1])
                        // Two stacked images share the shorter clamped height, plus one gap.
                        // Example: width 1000 with 1200x1000 and 3000x1000 images gives min(833,
                        // 562) * 2 + 12 = 1136, which onMeasure then caps at 1000.
                        min(eachItemAHeight1,eachItemAHeight2)*2 + spacing  // 取两张中最小
                    }
                    3 -> {
                        val eachItemB1Height =clampLandHeight(measuredWidth, mediaInfoList[0])
                        val eachItemBHeight1 = clampLandHeight(((measuredWidth-spacing)/2.0f).toInt(), mediaInfoList[1])
                        val eachItemBHeight2 = clampLandHeight(((measuredWidth-spacing)/2.0f).toInt(), mediaInfoList[2])
                        // Three images: the full-width top image, plus a gap, plus the shorter of
                        // the two half-width bottom images.
                        eachItemB1Height + spacing + min(eachItemBHeight1,eachItemBHeight2) // 上1 + 下2中最小
                    }
                    4 -> {
                        val eachItemCHeight = clampLandHeight(measuredWidth, mediaInfoList[0])
                        val eachItemC2Height = listOf(
                            // 取三者中最小
                            clampLandHeight(((measuredWidth-2* spacing)/3.0f).toInt(), mediaInfoList[1]),
                            clampLandHeight(((measuredWidth-2* spacing)/3.0f).toInt(), mediaInfoList[2]),
                            clampLandHeight(((measuredWidth-2* spacing)/3.0f).toInt(), mediaInfoList[3])
                        ).minOrNull()!!
                        // The full-width top image, plus a gap, plus the shortest of the three
                        // bottom images at a third of the width.
                        eachItemCHeight + spacing + eachItemC2Height
                    } // 四张：上1下3
                    5 -> {
                        // Five images: the smaller of the left column (two stacked at half width
                        // plus a gap) and the right column (three stacked at half width plus two
                        // gaps).
                        min(
                            min(clampLandHeight(((measuredWidth-spacing)/2) , mediaInfoList[0]),
                                clampLandHeight(((measuredWidth-spacing)/2), mediaInfoList[1]))*2 + spacing,
                            listOf(
                                clampLandHeight(((measuredWidth-spacing)/2), mediaInfoList[2]),
                                clampLandHeight(((measuredWidth-spacing)/2), mediaInfoList[3]),
                                clampLandHeight(((measuredWidth-spacing)/2), mediaInfoList[4]),
                            ).minOrNull()!!*3 + 2* spacing
                        )
                    } // 五张：左2右3
                    else -> measuredWidth // 默认
                }
            }
            else ->{
                measuredWidth
            }
        }

    }

    /**
     * Returns the height of the image scaled to the given width, kept between width * 9 / 16 and
     * width. The ratio here is the image's width over its height. At width 900: a 3000x1000 image
     * gives 506, 1200x1000 gives 750, and 800x1000 (taller than wide) gives 900. When the image's
     * width and height are both 0, the ratio is NaN, which fails both comparisons, and NaN
     * converts to 0.
     */
    private fun clampLandHeight(measuredWidth: Int, mediaInfo: ImageInfo): Int {
        val itemHeight = measuredWidth.toFloat() / mediaInfo.width * mediaInfo.height
        val widthHeightRatio =
            measuredWidth / itemHeight
        return if (widthHeightRatio > (16f / 9f)) (measuredWidth / 16f * 9f).toInt() else if(!(widthHeightRatio < 1)) itemHeight.toInt() else measuredWidth
    }
    /**
     * Returns the height of the image scaled to the given width, kept between width and width * 16
     * / 9. The ratio here is the image's height over its width. At width 450: a 1000x3000 image
     * gives 800, 1000x1500 gives 675, and 1500x1000 (wider than tall) gives 450.
     */
    private fun clampPortraitHeight(measuredWidth: Int, mediaInfo: ImageInfo): Int {
        val itemHeight = measuredWidth.toFloat() / mediaInfo.width * mediaInfo.height
        val widthHeightRatio =
            itemHeight  / measuredWidth
        return if (widthHeightRatio > (16f / 9f)) (measuredWidth / 9f * 16f).toInt() else if(!(widthHeightRatio < 1)) itemHeight.toInt() else measuredWidth
    }

    /**
     * Elements are compared in order with ImageInfo's equals, so the same items in a different
     * order count as a change.
     */
    private fun isSameMediaList(list1: List<ImageInfo>, list2: List<ImageInfo>): Boolean {
        // 数量不同直接不一致
        if (list1.size != list2.size) return false

        // 逐项对比
        return list1.zip(list2).all { (old, new) ->
            old == new
        }
    }


    /**
     * Builds a new badge on each call; the lazy label calls it once. The fixed 40 by 24 dp layout
     * params make measureChildren measure it at exactly that size whatever the text. A 12 dp
     * radius on a 24 dp height rounds the short ends fully.
     */
    @SuppressLint("SetTextI18n")
    fun getLabelView(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // A plain float size here is read in sp units.
            setTextSize(14f)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.white))
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.black_30))
                cornerRadii =
                    floatArrayOf(
                        DensityUtils.dpToPx(context, 12).toFloat(),
                        DensityUtils.dpToPx(context, 12).toFloat(),
                        DensityUtils.dpToPx(context, 12).toFloat(),
                        DensityUtils.dpToPx(context, 12).toFloat(),
                        DensityUtils.dpToPx(context, 12).toFloat(),
                        DensityUtils.dpToPx(context, 12).toFloat(),
                        DensityUtils.dpToPx(context, 12).toFloat(),
                        DensityUtils.dpToPx(context, 12).toFloat()
                    )  // 指定每个角的圆角半径 [topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft]
            }
            layoutParams = LayoutParams(
                DensityUtils.dpToPx(context, 40),
                DensityUtils.dpToPx(context, 24)
            )
        }
    }
}
