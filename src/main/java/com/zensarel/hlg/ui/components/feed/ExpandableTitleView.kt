/*
 * Shows a title that switches between a truncated form, ending in an ellipsis and a bold
 * openSuffix, and its full text, animating the view's height between the two. setOriginalText
 * builds the full text, optionally prefixed with a badge, and runs ellipsize on a background
 * coroutine; ellipsize uses buildLayout to find the cut, then the chosen text is set back on the
 * main thread. The collapsed flag is set true when the text exceeds maxLineCount lines. It decides
 * which text is shown and whether expand or collapse may run, while animating blocks both calls
 * while it is set. setContentWidth must be called first so that buildLayout measures at the width
 * actually drawn.
 */
package com.zensarel.hlg.ui.components.feed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.shared.feed.ui.components.support.CollapseEndListener
import app.shared.feed.ui.components.support.CollapseStartListener
import app.shared.feed.ui.components.support.CollapseUpdateListener
import app.shared.feed.ui.components.support.DrawableSpan
import app.shared.feed.ui.components.support.ExpandEndListener
import app.shared.feed.ui.components.support.ExpandStartListener
import app.shared.feed.ui.components.support.ExpandUpdateListener
import app.shared.feed.ui.components.support.TitleClickListener

import com.zensarel.hlg.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExpandableTitleView : AppCompatTextView {

    /**
     * Notified by expand and collapse just before their animations start; when it is null, no
     * callback is made.
     */
    private var listener: ExpandCollapseListener? = null

    constructor(context: Context) : super(context) { initView() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initView() }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView() }

    /**
     * Full text including any badge prefix, replaced on each setOriginalText call.
     */
    var fullText: SpannableStringBuilder? = null
    /**
     * Written only by ellipsize, and only when the text needs more lines than the limit; it then
     * holds the cut text plus the ellipsis and openSuffix.
     */
    var truncatedText: SpannableStringBuilder? = null
    /**
     * Line limit for truncation and also the divisor in measureHeights, so it must not be zero;
     * ellipsize skips all work for -1.
     */
    var maxLineCount = 3
    val openSuffix = " 展开"
    private var contentWidth = 0
    /**
     * Set by ellipsize from the line count, set to true by expand and set to false by collapse; it
     * picks which text setOriginalText shows.
     */
    var collapsed = false
    /**
     * Set by measureHeights when the full-text height is capped at maxHeight; while it holds and
     * collapsed is false, dispatchTouchEvent keeps the parent from taking the gesture.
     */
    var overflowing = false
    /**
     * True only when the text needs more than maxLineCount lines; toggle does nothing otherwise.
     */
    var expandable = false
    /**
     * Both expand and collapse set this and refuse to start while it is set; nothing in this class
     * clears it.
     */
    var animating = false
    private var elite = false
    /**
     * The latest truncation coroutine; each setOriginalText cancels it, and the new job waits for
     * it to finish.
     */
    private var ellipsizeJob: Job? = null

    /**
     * Bold copy of openSuffix, appended after the ellipsis; it is built once, on first use.
     */
    private val openSuffixSpan: SpannableString? by lazy {
        SpannableString(openSuffix).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, openSuffix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Width in pixels, before padding, that buildLayout wraps text to.
     */
    fun setContentWidth(width: Int) {
        this.contentWidth = width
    }

    /**
     * When elite is set, prepends the feed_elite string: the drawable span covers its first
     * character and the text appearance covers the whole prefix. For a three-character prefix, the
     * drawable sits on index 0 and the style on 0..3. Otherwise the text comes back unchanged.
     */
    fun withEliteBadge(text: CharSequence): SpannableString {
        return if (elite) {
            // A drawable needs bounds to have a size inside a span; here it uses its minimum size.
            val icon = ContextCompat.getDrawable(context, R.drawable.feed_elite_flag)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            SpannableString(context.getString(R.string.feed_elite) + text).apply {
                setSpan(
                    DrawableSpan(icon!!),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    TextAppearanceSpan(context, R.style.FeedTitle2_CircleBadge),
                    0, context.getString(R.string.feed_elite).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            SpannableString(text)
        }
    }

    private var linkColor = 0

    /**
     * Returning false lets Android apply alpha without first drawing into an offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean = false

    /**
     * While the full text is shown and capped at maxHeight, blocks parent interception from down
     * to up, so that the gesture reaches this view.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!collapsed && overflowing) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                super.dispatchTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                if (!collapsed && overflowing) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                super.dispatchTouchEvent(event)
            }
            else -> super.dispatchTouchEvent(event)
        }
    }

    /**
     * Disables the view, sets collapsed to true, notifies the listener and animates from
     * collapsedHeight to expandedHeight. It is refused while animating or when collapsed is
     * already true.
     */
    fun expand() {
        if (animating || collapsed) return
        this.isEnabled = false
        animating = true
        collapsed = true
        listener?.onExpanded()
        startExpandAnimation()
    }

    /**
     * Animates an int over 200 ms; each of the three listeners receives this view, to act on each
     * frame and on start and end.
     */
    fun startExpandAnimation() {
        ValueAnimator.ofInt(collapsedHeight, expandedHeight).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(ExpandUpdateListener(this@ExpandableTitleView))
            addListener(ExpandStartListener(this@ExpandableTitleView))
            addListener(ExpandEndListener(this@ExpandableTitleView))
        }.start()
    }

    fun startCollapseAnimation() {
        ValueAnimator.ofInt(expandedHeight, collapsedHeight).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(CollapseUpdateListener(this@ExpandableTitleView))
            addListener(CollapseStartListener(this@ExpandableTitleView))
            addListener(CollapseEndListener(this@ExpandableTitleView))
        }.start()
    }

    /**
     * LinkMovementMethod lets clickable spans respond to taps, and a transparent highlight hides
     * the pressed-link colour; plain clicks go to TitleClickListener.
     */
    fun initView() {
        linkColor = ContextCompat.getColor(context, R.color.gray3)
        movementMethod = LinkMovementMethod.getInstance()
        setIncludeFontPadding(false)
        setHighlightColor(Color.TRANSPARENT)
        setOnClickListener(TitleClickListener(this))
    }

    /**
     * Zero means not yet measured; setOriginalText resets both heights so that new text is
     * measured again.
     */
    private var collapsedHeight = 0
    private var expandedHeight = 0

    /**
     * Measures once per text, because both heights stay cached until they are reset.
     * expandedHeight is the current view height, and collapsedHeight adds to the full-text height
     * the current height's surplus over the truncated layout, scaled by lines over maxLineCount.
     * For example, full 200, current 120, truncated 110, 6 lines and a limit of 3 give 200 + 10 *
     * 6 / 3 = 220; a maxHeight of 180 caps it at 180 and sets overflowing.
     */
    fun measureHeights() {
        if (collapsedHeight != 0 && expandedHeight != 0) return
        // 计算完整文本的高度
        val fullTextLayout = buildLayout(fullText)
        val fullTextHeight = fullTextLayout.height + paddingTop + paddingBottom
        val lineCount = fullTextLayout.lineCount

        // 计算截断文本的高度
        val truncatedTextLayout = buildLayout(truncatedText)
        val truncatedTextHeight = truncatedTextLayout.height + paddingTop + paddingBottom

        expandedHeight = height

        collapsedHeight = fullTextHeight + (expandedHeight - truncatedTextHeight) * lineCount / maxLineCount

        // 超过最大高度时使用最大高度，并允许内容滚动
        if (collapsedHeight > maxHeight) {
            collapsedHeight = maxHeight
            overflowing = true
        }
    }


    /**
     * Sets collapsed to false, measures the heights if needed, notifies the listener and animates
     * from expandedHeight to collapsedHeight. It is refused while animating or when collapsed is
     * already false.
     */
    fun collapse() {
        if (animating || !collapsed) return
        animating = true
        collapsed = false
        measureHeights()
        listener?.onCollapsed()
        startCollapseAnimation()
    }

    /**
     * Acts only when the text can be truncated, choosing collapse or expand from the current
     * collapsed flag.
     */
    fun toggle() {
        if (expandable) {
            if (collapsed) {
                collapse()
            } else {
                expand()
            }
        }
    }

    /**
     * Takes effect on the next setOriginalText call, because the badge is added there.
     */
    fun setElite(elite: Boolean) {
        this.elite = elite
    }

    fun setExpandCollapseListener(listener: ExpandCollapseListener) {
        this.listener = listener
    }

    /**
     * Clears the measured heights and the overflow flag for the new text, then truncates off the
     * main thread. maxLineCount is read now, so the job uses its value at call time.
     */
    fun setOriginalText(text: CharSequence) {
        val spannableText = withEliteBadge(text)
        val maxLines = maxLineCount
        val tempText = spannableText.toSpannable()
        fullText = spannableText.toSpannable()
        collapsedHeight = 0
        expandedHeight = 0
        overflowing = false
        val previousJob = ellipsizeJob
        previousJob?.cancel()
        // 在后台计算截断文本，再回到主线程设置文本
        ellipsizeJob = CoroutineScope(Dispatchers.Default).launch {
            // Waits for the cancelled job to complete, so that two ellipsize runs never write
            // truncatedText at the same time.
            previousJob?.join()
            ellipsize(maxLines, tempText, spannableText)
            withContext(Dispatchers.Main) {
                setText(if (collapsed) truncatedText else fullText)
            }
        }
    }

    /**
     * Lays out the text and, if it has more lines than requested, keeps the text up to the end of
     * the last allowed line. It then drops one character at a time until text plus ellipsis plus
     * suffix fits. For a limit of 3 with the third line ending at offset 57, it tries 57
     * characters, then 56, 55 and so on. A limit of -1 leaves the flags and truncatedText
     * unchanged.
     */
    fun ellipsize(requestedLines: Int, ellipsized: SpannableStringBuilder, originalText: SpannableString) {
        if (requestedLines == -1) return
        val layout = buildLayout(ellipsized)
        expandable = layout.lineCount > requestedLines
        collapsed = layout.lineCount > requestedLines
        if (collapsed) {
            val lastLineEnd = layout.getLineEnd(requestedLines - 1)
            // Keeps the cut inside the original text when the line end reaches its length.
            if (originalText.length <= lastLineEnd) {
                truncatedText = originalText.toSpannable()
            } else {
                truncatedText = originalText.subSequence(0, lastLineEnd).toSpannable()
            }
            var tempText = truncatedText!!.toSpannable().append(E_LLIPSIS_SHORT)
            if (openSuffixSpan != null) {
                tempText.append(openSuffixSpan)
            }
            var nextLayout = buildLayout(tempText)
            // 逐字缩短，直到加上省略号和后缀后不超过限定行数
            while (nextLayout.lineCount > requestedLines) {
                val lastSpace = truncatedText!!.length - 1
                // Stops once truncatedText is empty, so the loop ends even if the ellipsis and
                // suffix alone exceed the limit.
                if (lastSpace == -1) break
                if (originalText.length <= lastSpace) {
                    truncatedText = originalText.toSpannable()
                } else {
                    truncatedText = originalText.subSequence(0, lastSpace).toSpannable()
                }
                tempText = truncatedText!!.toSpannable().append(E_LLIPSIS_SHORT)
                if (openSuffixSpan != null) {
                    tempText.append(openSuffixSpan)
                }
                nextLayout = buildLayout(tempText)
            }

            // The final shortened prefix gets the ellipsis and bold suffix appended in place.
            truncatedText!!.append(E_LLIPSIS_SHORT)
            openSuffixSpan?.let { truncatedText!!.append(it) }
        }
    }

    /**
     * Lays out text the way this view draws it, with the same paint, line spacing and font
     * padding, at contentWidth minus horizontal padding. API 23 and later use the builder, where
     * text must be non-null; older versions use the constructor.
     */
    fun buildLayout(text: SpannableStringBuilder?): Layout {
        val width = contentWidth - paddingLeft - paddingRight
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text!!, 0, text.length, paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(includeFontPadding)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .build()
        } else {
            StaticLayout(
                text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, includeFontPadding
            )
        }
    }

    fun CharSequence.toSpannable(): SpannableStringBuilder = SpannableStringBuilder(this)

    /**
     * onExpanded is called from expand and onCollapsed from collapse.
     */
    interface ExpandCollapseListener {
        fun onExpanded()
        fun onCollapsed()
    }

    companion object {
        @JvmField
        val E_LLIPSIS_SHORT = "\u2026"
    }
}
