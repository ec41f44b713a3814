/*
 * Shows a guide prompt that starts as a transparent 48dp square and, once bound with a non-blank
 * title, fades in while its width animates out to fit the title; tapping the closeButton view
 * reverses both. bind works out the target width from the title's measured text. The width
 * animator writes layoutParams.width on each frame, which drives onMeasure and onLayout. These
 * place the first child at the left and the second right after it, both centred vertically.
 */
package com.zensarel.hlg.ui.components.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.UgcPublish
import org.jetbrains.anko.dip

/**
 * 引导用户去发出同款的视图
 */
class UgcPublishGuideView : ViewGroup {

    /**
     * Set true by a bind that passes the title checks and false by hide; nothing in this class
     * reads it.
     */
    var show: Boolean = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        minimumHeight = context.dip(48)
        minimumWidth = context.dip(48)
        background = ContextCompat.getDrawable(context, R.drawable.bg_mast_feed_tiem_public)
        inflate(context, R.layout.layout_ugc_publish_guide_view, this)
        alpha = 0f
        findViewById<AppCompatImageView>(R.id.closeButton).setOnClickListener {
            hide()
        }
    }

    /**
     * 绑定发布引导数据并播放展开动画
     */
    fun bind(ugcPublish: UgcPublish, contentMaxWidth: Int) {
        // A null or blank title returns before any state changes, so show keeps its old value and
        // the view stays as it was.
        val title = ugcPublish.title ?: return
        if (title.isBlank())
            return
        show = true
        val ugcTitle = findViewById<AppCompatTextView>(R.id.ugcTitle)
        val spannable = SpannableString(title)
        // Only a forward range is coloured, e.g. start 2 and end 5 colours characters 2 to 4; an
        // empty or reversed range is skipped, and both indices must lie within the title for
        // setSpan.
        if (ugcPublish.highlight != null && ugcPublish.highlight!!.start < ugcPublish.highlight!!.end) {
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.primaryColor)),
                ugcPublish.highlight!!.start,
                ugcPublish.highlight!!.end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        ugcTitle.text = spannable

        // The title gets its single-line width, capped at contentMaxWidth less 92dp; e.g. at
        // density 2 with contentMaxWidth 720 the cap is 720 - 184 = 536, so a 600px title gets
        // 536px and the view targets 536 + 160 = 696px.
        val maxWidth = contentMaxWidth - context.dip(92)
        val contentWidth = findViewById<AppCompatTextView>(R.id.ugcTitle).text
        val width = Layout.getDesiredWidth(
            contentWidth,
            findViewById<AppCompatTextView>(R.id.ugcTitle).paint
        ).toInt()
        val realContentWidth = if (width > maxWidth) maxWidth else width
        findViewById<AppCompatTextView>(R.id.ugcTitle).width = realContentWidth
        val toWidth = realContentWidth + context.dip(80)
        // Starts from the current laid-out width, which is 0 before the first layout pass.
        val widthAnim = ValueAnimator.ofInt(
            this.width,
            toWidth
        )
        widthAnim.duration = 400
        widthAnim.addUpdateListener {
            this.updateLayoutParams<LayoutParams> {
                val value = it.animatedValue as Int
                this.width = value
            }
        }
        widthAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // When the width settles, the title is resized to the final width less 64dp, e.g.
                // 696 - 128 = 568px at density 2.
                findViewById<AppCompatTextView>(R.id.ugcTitle).width =
                    layoutParams.width - context.dip(64)
            }
        })
        widthAnim.start()

        val imageAlphaAnim = ValueAnimator.ofFloat(alpha, 1f)
        imageAlphaAnim.duration = 400
        imageAlphaAnim.addUpdateListener {
            this.alpha = it.animatedValue as Float
        }
        imageAlphaAnim.start()
    }

    fun hide() {
        show = false
        // Shrinks from the current width back to minimumWidth while alpha drops to 0; the title
        // text is left as it was.
        val widthAnim = ValueAnimator.ofInt(
            width,
            minimumWidth
        )
        widthAnim.duration = 400
        widthAnim.addUpdateListener {
            this.updateLayoutParams<LayoutParams> {
                val value = it.animatedValue as Int
                this.width = value
            }
        }
        widthAnim.start()
        val imageAlphaAnim = ValueAnimator.ofFloat(alpha, 0f)
        imageAlphaAnim.duration = 400
        imageAlphaAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)

            }

        })
        imageAlphaAnim.addUpdateListener {
            this.alpha = it.animatedValue as Float
        }
        imageAlphaAnim.start()
    }

    @SuppressLint("MissingSuperCall")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children are placed by index: the second starts where the first ends, and both are
        // centred on this view's measured height.
        val imageView = getChildAt(0)
        imageView.layout(
            0,
            measuredHeight / 2 - imageView.measuredHeight / 2,
            imageView.measuredWidth,
            measuredHeight / 2 + imageView.measuredHeight / 2
        )

        val textView = getChildAt(1)
        textView.layout(
            imageView.right,
            measuredHeight / 2 - textView.measuredHeight / 2,
            imageView.right + textView.measuredWidth,
            measuredHeight / 2 + textView.measuredHeight / 2
        )
    }

    @SuppressLint("MissingSuperCall")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured first so their heights are ready for the height calculation below.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val ugcTitle = findViewById<AppCompatTextView>(R.id.ugcTitle)
        val textContent = ugcTitle.text
        // With no title yet, the view takes its default size, which is at least the 48dp minimums
        // or the background's minimum size.
        if (textContent.isNullOrBlank()) {
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            )
            measureChildren(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // 宽按测量模式取值，高取子View中最大的测量高度
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = when (widthMode) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
            // getDefaultSize gives the spec size for AT_MOST and the suggested minimum for
            // UNSPECIFIED.
            MeasureSpec.AT_MOST,
            MeasureSpec.UNSPECIFIED ->
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)

            else -> 0
        }


        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize =
            when (heightMode) {
                MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                // E.g. children of 40px and 56px with a 96px minimum give 96.
                val height = (0 until childCount).map { index ->
                    getChildAt(index)
                }.map {
                    it.measuredHeight
                }.maxOrNull() ?: 0
                Math.max(height, minimumHeight)
            }
            else -> 0
        }

        setMeasuredDimension(widthSize, heightSize)

    }
}
