/*
 * Builds a horizontally scrolling row of tabs with an underline indicator and a red dot on each
 * tab, and keeps it in step with a bound ViewPager and with EventBus state while attached. The
 * view holds one HorizontalScrollView whose vertical container puts the tab row above the
 * indicator line; addTab and addFeedTab each append a tab view there and its MainContainerTab to
 * tabs, so an index into tabs is also a child index. Methods taking a current index, a next index
 * and a ratio interpolate the line position, scroll offset and text color between two tabs, and
 * moveIndicatorTo applies them to one tab at ratio 0. selectMainTab and selectTab move the pager
 * by tab id, and tab parts are found by the tags tab_text, space_tab and red_dot.
 */
package com.zensarel.hlg.ui.components.navigation

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.get
import androidx.viewpager.widget.ViewPager

import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.MainContainerTab

import app.follow.state.listener.FeedDefaultClickListener
import app.follow.state.listener.FeedDefaultDoubleClickListener
import app.navigation.NavigationGestureDoubleTapListener
import app.navigation.TopNavigationClickListener
import app.navigation.NavigationGestureTouchListener
import app.navigation.NavigationTabClickListener
import app.follow.state.listener.TabDefaultClickListener
import app.follow.state.listener.TabDefaultDoubleClickListener
import app.follow.state.listener.TabDefaultFeedClickListener
import app.follow.state.listener.TabEventHandler
import app.navigation.NavigationDoubleTapListener
import app.follow.state.listener.TabPageChangeListener
import app.follow.state.listener.TabStateSelector
import app.navigation.NavigationTouchListener

import app.base.event.EventBus
import app.media.store.state.AppState

import common.util.display.DensityUtils
import org.rekotlin.BlockSubscriber

/**
 * 顶部导航栏
 */
class TopNavigation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Edge length of the square red dot, 6dp in pixels; addTab also uses half of it to shift the
     * dot up and right onto the text's corner.
     */
    private val redDotSize = DensityUtils.dpToPx(context, 6)

    /**
     * Subscribed in init and when attached again, and unsubscribed when detached from the window.
     */
    private val eventSubscriber = BlockSubscriber(TabEventHandler(this))

    private var horizontalScrollView: HorizontalScrollView? = null

    private var tabContainer: LinearLayout? = null
    private var currentLine: AppCompatImageView? = null
    private var viewPager: ViewPager? = null
    private var fullMode = false
    private var tabTextSize = 15f
    private var showIndicator = true
    private var edgePadding = 0
    private var textPaddingTop = 0
    private var textPaddingBottom = 0
    private var normalTextColor = R.color.tab_unselected
    private var textShadow = false
    /**
     * Kept parallel to the children of tabContainer: addTab and addFeedTab append here and there
     * in the same call, so setRedDotVisible, updateBadge and selectMainTab use an index found here
     * as a child index.
     */
    var tabs = mutableListOf<MainContainerTab>()
    /**
     * selectMainTab sets this to the clicked tab's position in tabs, or -1 when the tab is not in
     * the list; previousIndex gets the pager's item before that click, or -1 with no pager bound.
     */
    var selectedIndex = -1
    var previousIndex = -1
    var tabClicking = false
    /**
     * Reused by updateTabTextColor to blend between the selected and unselected colors.
     */
    val colorEvaluator = ArgbEvaluator()

    companion object {

    }


    private val pageChangeListener = TabPageChangeListener(this)


    /**
     * Attributes are read first because createCurrentLine and createScrollView read fullMode and
     * edgePadding, and the line and tab container must exist before createScrollView adds them to
     * its container.
     */
    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.TopNavigation)
            fullMode = typedArray.getBoolean(R.styleable.TopNavigation_fullMode, false)
            // The size is read as an integer and applied through TextView.textSize, which takes
            // scaled pixels, so a value of 15 gives 15sp.
            tabTextSize = typedArray.getInt(R.styleable.TopNavigation_tabTextSize, 15).toFloat()
            showIndicator = typedArray.getBoolean(R.styleable.TopNavigation_showIndicator, true)
            edgePadding = typedArray.getDimensionPixelOffset(R.styleable.TopNavigation_edgePadding, 0)
            textPaddingTop = typedArray.getDimensionPixelOffset(R.styleable.TopNavigation_textPaddingTop, 0)
            textPaddingBottom = typedArray.getDimensionPixelOffset(R.styleable.TopNavigation_textPaddingBottom, 0)
            normalTextColor = typedArray.getInt(
                R.styleable.TopNavigation_normalTextColor,
                R.color.tab_unselected
            )
            textShadow = typedArray.getBoolean(R.styleable.TopNavigation_textShadow,false)
            typedArray.recycle()
        }

        createCurrentLine()
        createTabContainer()
        createScrollView()

        registerEventListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // init has already subscribed, so unsubscribing first keeps a re-attached view from
        // holding the subscriber twice.
        EventBus.get().unsubscribe(eventSubscriber)
        registerEventListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 取消订阅事件
        EventBus.get().unsubscribe(eventSubscriber)

    }


    fun getBindViewPager2(): ViewPager? = viewPager

    fun setBindViewPager2(viewPager: ViewPager?) {
        // Removing from the previous pager first keeps the listener registered only once, also
        // when the same pager is bound again.
        this.viewPager?.removeOnPageChangeListener(pageChangeListener)
        this.viewPager = viewPager
        this.viewPager?.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * super removes only the scroll view; the old tab container and line still belong to its inner
     * container, and a view with a parent cannot be added again, so all three are rebuilt rather
     * than reused. Clearing tabs keeps it parallel to the now empty tab container.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        tabContainer!!.removeAllViews()
        tabs.clear()
        createCurrentLine()
        createTabContainer()
        createScrollView()
    }



    /**
     * Baseline alignment is off and gravity is bottom, so tabs of different heights line up on
     * their lower edge.
     */
    fun createTabContainer() {
        tabContainer = LinearLayout(context)
        tabContainer!!.clipChildren = false

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        layoutParams.weight = 1f
        tabContainer!!.layoutParams = layoutParams
        tabContainer!!.isBaselineAligned = false
        tabContainer!!.gravity = Gravity.BOTTOM
        tabContainer!!.orientation = HORIZONTAL
    }

    /**
     * Places the line by linear interpolation of two tabs' indicator positions: indicator x 100
     * for the current tab and 220 for the next with ratio 0.25 gives 100 + 0.25 × 120 = 130. A
     * current index outside the tabs leaves the line unmoved; a next index outside them makes diff
     * 0, so the line stays under the current tab.
     */
    fun updateLinePosition(currentIndex: Int, nextIndex: Int, ratio: Float) {
        if (currentIndex > tabContainer!!.childCount - 1 || currentIndex < 0) return
        var diff = 0f
        if (nextIndex <= tabContainer!!.childCount - 1 && nextIndex >= 0) {
            diff = getIndicatorX(nextIndex) - getIndicatorX(currentIndex)
        }
        val x = getIndicatorX(currentIndex) + ratio * diff
        currentLine!!.x = x
    }

    /**
     * 注册事件监听器
     */
    fun registerEventListener() {
        // 订阅状态变化事件
        EventBus.get().subscribe(eventSubscriber, TabStateSelector)
    }

    /**
     * 滚动到指定标签
     */
    fun scrollToTab(currentIndex: Int, nextIndex: Int, ratio: Float) {
        // getTabCenterX gives the scrollX that centers a tab, and the result moves between the two
        // tabs by ratio; an index out of range counts as 0.
        val scrollTo = getTabCenterX(currentIndex) + (getTabCenterX(nextIndex) - getTabCenterX(
            currentIndex
        )) * ratio
        horizontalScrollView!!.scrollX = scrollTo.toInt()
    }

    /**
     * Outside full mode the line is 16 by 2dp with 6dp below it; in full mode it is 12 by 4dp with
     * no bottom margin. It starts INVISIBLE, and addTab or addFeedTab later set its visibility.
     */
    fun createCurrentLine() {
        currentLine = AppCompatImageView(context)
        currentLine!!.setImageResource(R.drawable.main_tab_line)
        val params = if (!fullMode) {
            LayoutParams(
                DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 2)
            )
        } else {
            LayoutParams(
                DensityUtils.dpToPx(context, 12), DensityUtils.dpToPx(context, 4)
            )
        }
        params.topMargin = DensityUtils.dpToPx(context, 4)

        if (!fullMode) {
            params.bottomMargin = DensityUtils.dpToPx(context, 6)
        }
        currentLine!!.layoutParams = params
        currentLine!!.visibility = INVISIBLE
    }

    /**
     * Returns the scroll offset that puts the tab's center in the middle of the scroll view: tab x
     * 300, width 100 and a 400 px wide scroll view give 350 − 200 = 150. Positions out of range
     * give 0.
     */
    fun getTabCenterX(position: Int): Float {
        var x = 0f
        if (position > tabContainer!!.childCount - 1 || position < 0) return 0f
        x = tabContainer!![position].getX() + tabContainer!![position].width / 2
        return x - horizontalScrollView!!.width / 2
    }

    /**
     * Centers the line under the tab without its trailing Space: tab x 50, width 80, space 8 and
     * line width 16 give 50 + 36 − 8 = 78. The position must be a valid index of a tab built by
     * addTab or addFeedTab, since both add the tagged Space; widths stay zero until layout.
     */
    fun getIndicatorX(position: Int): Float {
        val spaceTab = tabContainer!![position].findViewWithTag<Space>("space_tab")
        val spaceWidth = spaceTab.width
        var x = tabContainer!![position].x
        x += ((tabContainer!![position].width - spaceWidth) / 2).toFloat()
        return x - currentLine!!.width / 2
    }


    /**
     * An unknown tabId falls back to the first tab, since indexOf of null is -1.
     */
    fun selectTab(tabId: String, smoothScroll: Boolean = true) {
        val index = tabs.find { tabId == it.tabId }
        val itemIndex = tabs.indexOf(index).takeIf {
            it != -1
        } ?: 0
        // Leaves the pager alone when none is bound.
        viewPager?.setCurrentItem(itemIndex, smoothScroll)

        // Without smooth scrolling the indicator is placed at once and again through doOnLayout,
        // which runs right away when the view is already laid out and otherwise after the next
        // layout, once tab widths are known.
        if (!smoothScroll) {
            moveIndicatorTo(itemIndex)
            doOnLayout { moveIndicatorTo(itemIndex) }
        }
    }

    /**
     * Makes this view vertical and adds the scroll view as its child, holding a vertical container
     * with the tab row above the indicator line. End padding of edgePadding with clipToPadding off
     * leaves room after the last tab while still drawing into it.
     */
    fun createScrollView() {
        orientation = VERTICAL
        clipChildren = false
        horizontalScrollView = HorizontalScrollView(context)
        horizontalScrollView!!.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT
        )
        horizontalScrollView!!.setPadding(0, 0, edgePadding, 0)
        horizontalScrollView!!.clipToPadding = false
        horizontalScrollView!!.isHorizontalScrollBarEnabled = false
        horizontalScrollView!!.isVerticalScrollBarEnabled = false

        val container = LinearLayout(context)
        container.clipChildren = false
        container.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT
        )
        container.orientation = VERTICAL

        // createTabContainer and createCurrentLine must have run first, as both fields are read
        // here.
        container.addView(tabContainer)

        container.addView(currentLine)


        horizontalScrollView!!.addView(container)
        addView(horizontalScrollView)
    }

    /**
     * An unknown tabId leaves every dot unchanged. findViewWithTag searches descendants, so it
     * reaches the dot both in addTab's frame and inside addFeedTab's text row.
     */
    fun setRedDotVisible(tabId: String, visible: Boolean) {
        val index = tabs.indexOf(tabs.find { tabId == it.tabId }).takeIf {
            it != -1
        }

        index?.let {
            val redDotView = tabContainer!![it].findViewWithTag<ImageView>("red_dot")
            redDotView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun updateBadge(tabId: String, title: String, badge: String) {
        // The tab's text is its title followed by the count, as addFeedTab writes it.
        val index = tabs.indexOfFirst { tabId == it.tabId }.takeIf { it != -1 } ?: return
        tabContainer!![index].findViewWithTag<TextView>("tab_text")?.text =
            context.getString(R.string.product_title, title + badge)
    }

    /**
     * 更新标签文本的颜色，使其在滚动时实现平滑过渡。
     *
     * @param position 当前标签的位置。
     * @param ratio 一个比率，表示动画的进度（通常从0.0到1.0），用于计算颜色的过渡值。
     */
    fun updateTabTextColor(position: Int, ratio: Float, selected: Boolean) {
        // A ratio of 0 gives the full selected color and 1 the full unselected color, with
        // ArgbEvaluator blending each channel in between; positions out of range are ignored.
        if (position > tabContainer!!.childCount - 1 || position < 0) return

        // 查找`TabContainer`中指定位置的`TextView`
        val tabLayout = tabContainer!![position]
        val normalTextView = tabLayout.findViewWithTag<TextView>("tab_text")

        val selectedColor = ContextCompat.getColor(context, R.color.tab_selected)
        val unselectedColor = ContextCompat.getColor(context, R.color.tab_unselected)

        // 设置文本颜色
        normalTextView.setTextColor(colorEvaluator.evaluate(ratio, selectedColor, unselectedColor) as Int)
    }

    fun checkScrollRange(currentIndex: Int, nextIndex: Int, ratio: Float) {
        if (currentIndex > tabContainer!!.childCount - 1 || currentIndex < 0) return

        if (nextIndex > tabContainer!!.childCount - 1) return
    }

    /**
     * Selected text uses tab_selected and, outside full mode, bold; other text uses tab_unselected
     * and the default typeface. The text goes through the product_title format string, and
     * textShadow adds a shadow of radius 1 offset one pixel down.
     */
    fun createTabText(text: String, selected: Boolean = false): AppCompatTextView {
        val tabText = AppCompatTextView(context)
        val textParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        tabText.layoutParams = textParams
        tabText.textSize = tabTextSize

        if (selected) {
            tabText.setTextColor(ContextCompat.getColor(context, R.color.tab_selected))
            if (!fullMode) {
                tabText.typeface = Typeface.DEFAULT_BOLD
            }
        } else {
            tabText.setTextColor(ContextCompat.getColor(context, R.color.tab_unselected))
            tabText.typeface = Typeface.DEFAULT
        }

        tabText.setPadding(0, textPaddingTop, 0, textPaddingBottom)

        tabText.text = context.getString(R.string.product_title, text)
        if (textShadow){
             tabText.setShadowLayer(1f, 0f, 1f,
                 ContextCompat.getColor(context, R.color.tab_default_level_1_background))
        }
        return tabText
    }

    private fun getRedPoint(): ImageView {
        val redPoint = AppCompatImageView(context)
        redPoint.setImageResource(R.drawable.main_redpoint)
        return redPoint
    }


    /**
     * Trailing gap of an addTab tab: 8dp normally, 12dp in full mode, with no height.
     * getIndicatorX subtracts its width, and addTab's red dot offset depends on the same width.
     */
    private fun getSpace(): Space {
        val space = Space(context)
        val spaceParams = if (fullMode) {
            LayoutParams(fullModeSpaceWidth, DensityUtils.dpToPx(context, 0))
        } else {
            LayoutParams(tabSpaceWidth, DensityUtils.dpToPx(context, 0))
        }
        space.layoutParams = spaceParams
        return space
    }

    /**
     * Runs clickListener before anything else, then records the pager's item as previousIndex and
     * the tab's position as selectedIndex, sets tabClicking and selects the tab by id. indexOf
     * compares by equality, so a tab not in the list gives selectedIndex -1 while selectTab still
     * falls back to the first tab.
     */
    fun selectMainTab(
        mainContainerTab: MainContainerTab,
        clickListener: () -> Unit = TabDefaultClickListener,
        smoothScroll: Boolean = true,
    ) {
        clickListener()
        previousIndex = viewPager?.currentItem ?: -1
        selectedIndex = this.tabs.indexOf(mainContainerTab)
        tabClicking = true
        selectTab(mainContainerTab.tabId,smoothScroll)
    }

    /**
     * Zero-size Space for feed tabs: it gives them the tagged space that getIndicatorX looks up
     * without adding width.
     */
    private fun getFullModeSpace(): Space {
        val space = Space(context)
        val spaceParams =
            LayoutParams(DensityUtils.dpToPx(context, 0), DensityUtils.dpToPx(context, 0))
        space.layoutParams = spaceParams
        return space
    }

    /**
     * Declared after init, so these are still 0 while init runs; only methods called after
     * construction, such as getSpace, may read them.
     */
    private val tabSpaceWidth = DensityUtils.dpToPx(context, 8)
    private val fullModeSpaceWidth = DensityUtils.dpToPx(context, 12)

    @SuppressLint("ClickableViewAccessibility")
    fun addTab(
        mainContainerTab: MainContainerTab,
        doubleClickListener: () -> Boolean = TabDefaultDoubleClickListener,
        clickListener: () -> Unit = TabDefaultFeedClickListener,
    ) {
        // Appended in the same call that adds the view, so the list and tabContainer stay index
        // aligned.
        tabs.add(mainContainerTab)

        val tabText = createTabText(mainContainerTab.title)
        tabText.tag = "tab_text"

        if (!fullMode) {
            tabText.typeface = Typeface.DEFAULT_BOLD
        }

        if (tabs.size == 1 && !fullMode) {
            tabText.typeface = Typeface.DEFAULT_BOLD
        }

        // Tab view: a FrameLayout with the text and trailing space in one row and the red dot laid
        // over them.
        val layout = FrameLayout(context)
        layout.clipChildren = false

        // ================同层级===========
        val textLayout = LinearLayout(context)
        textLayout.clipChildren = false

        layout.addView(textLayout)

        textLayout.addView(tabText)


        val space = getSpace()
        space.tag = "space_tab"

        textLayout.addView(space)
        // ======================

        // =================同层级===============
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )

        layout.layoutParams = layoutParams
        // ======================

        // 添加红点
        val redPoint = getRedPoint()
        redPoint.tag = "red_dot"
        redPoint.visibility = View.GONE
        // Only tabs of type 2 can start with the dot shown, taken from the app state's snapshot; a
        // null snapshot keeps it hidden.
        if (mainContainerTab.type == 2) {
            val appState = EventBus.get().state as AppState
            val snapshot = appState.snapshot

            if (snapshot != null && snapshot.isRedDotVisible) {
                redPoint.visibility = View.VISIBLE
            }
        }

        val redDotParams = FrameLayout.LayoutParams(redDotSize, redDotSize)
        redDotParams.gravity = Gravity.END
        // The dot is aligned to the frame's end, and a right margin of the space width minus half
        // the dot puts its center on the text's right edge: 8dp − 3dp = 5dp outside full mode.
        val marginEnd = if (fullMode) fullModeSpaceWidth else tabSpaceWidth
        redDotParams.rightMargin = marginEnd - redDotSize / 2  // 向右偏移半个红点大小
        redDotParams.topMargin = -redDotSize / 2  // 向上偏移半个红点大小
        layout.addView(redPoint, redDotParams)


        tabContainer!!.clipChildren = false
        tabContainer!!.addView(layout)

        // Click and double-tap handling attach to the text only, so the trailing space and the dot
        // do not react.
        tabText.setOnClickListener(NavigationTabClickListener(this, mainContainerTab, clickListener))

        // 设置手势检测器
        val gestureDetector = GestureDetector(context, NavigationDoubleTapListener(doubleClickListener))

// 设置触摸监听器
        tabText.setOnTouchListener(NavigationTouchListener(gestureDetector))


        // The line shows only with at least two tabs and showIndicator still set; otherwise it is
        // removed from layout.
        if (tabContainer!!.childCount > 1 && showIndicator) {
            currentLine!!.visibility = View.VISIBLE
        } else {
            currentLine!!.visibility = View.GONE
        }
    }

    /**
     * Builds a feed tab whose text is the title followed by feedNum, centered in a RelativeLayout
     * that fills the row height and is width pixels wide, or wraps when width is 0. Unlike addTab,
     * the red dot sits inline after the text, clicks and double taps attach to the whole tab, and
     * the indicator line is always hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addFeedTab(
        mainContainerTab: MainContainerTab,
        feedNum: String,
        width:Int = 0,
        doubleClickListener: () -> Boolean = FeedDefaultDoubleClickListener,
        clickListener: () -> Unit = FeedDefaultClickListener,
    ) {
        tabs.add(mainContainerTab)

        val tabText = createTabText(mainContainerTab.title + feedNum)
        tabText.tag = "tab_text"

        val layout = RelativeLayout(context)
        layout.gravity = Gravity.CENTER
        layout.clipChildren = false

        // ================同层级===========
        val textLayout = LinearLayout(context)
        textLayout.clipChildren = false

        layout.addView(textLayout)

        textLayout.addView(tabText)


        val space = getFullModeSpace()
        space.tag = "space_tab"

        textLayout.addView(space)

        textLayout.gravity = Gravity.CENTER_HORIZONTAL

        // Width defaults to 0, which wraps the content. Clearing showIndicator is permanent, so any
        // addTab after a feed tab also hides the line.
        val layoutParams = LinearLayout.LayoutParams(
            if (width == 0) LinearLayout.LayoutParams.WRAP_CONTENT else width,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        showIndicator = false
        layout.layoutParams = layoutParams

        // 添加红点
        val redPoint = getRedPoint()
        redPoint.tag = "red_dot"
        redPoint.visibility = View.GONE
        if (mainContainerTab.type == 2) {
            val appState = EventBus.get().state as AppState
            val snapshot = appState.snapshot

            if (snapshot != null && snapshot.isRedDotVisible) {
                redPoint.visibility = View.VISIBLE
            }
        }
        textLayout.addView(redPoint, LinearLayout.LayoutParams(redDotSize, redDotSize))

        tabContainer!!.clipChildren = false
        tabContainer!!.addView(layout)

        layout.setOnClickListener(TopNavigationClickListener(this, mainContainerTab, clickListener))

        // 设置手势检测器
        val gestureDetector = GestureDetector(context, NavigationGestureDoubleTapListener(doubleClickListener))

// 设置触摸监听器
        layout.setOnTouchListener(NavigationGestureTouchListener(gestureDetector))

        currentLine!!.visibility = View.GONE

    }

    /**
     * Applies the three interpolating updates with equal indices and ratio 0, so the tab at index
     * gets the full selected color, the line sits under it and the scroll centers it.
     */
    fun moveIndicatorTo(index: Int) {
        updateTabTextColor(index, 0f, true)
        updateLinePosition(index, index, 0f)
        scrollToTab(index, index, 0f)
    }
}
