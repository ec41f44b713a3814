/*
 * Shows a feed's details in the playback view: title, hashtag, location tag, author name, a
 * view-more link and a follow label, all filled from the feed that bind stores. bind must run
 * before the other methods because each of them reads the lateinit feed. Its steps run in a fixed
 * order so the label step can override the tag visibility set before it. When the title expands
 * while the collapsed title is empty, expandSpace grows a bottom spacer, reveals viewMore and sets
 * titleExpanded; hideViewMore undoes that at once.
 */
package com.zensarel.hlg.ui.components.feed

import feed.detail.listeners.HashTagClickListener
import feed.detail.listeners.PoiClickListener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.updateLayoutParams
import com.zensarel.hlg.R
import app.base.FeatureConfig
import app.media.DisplayUtils
import app.base.event.EventBus
import app.media.store.state.AppState
import com.zensarel.hlg.model.main.feed.Feed
import com.velbeno.gifshow.base.dip2px
import org.jetbrains.anko.dip

// feed播放详情中的内容
class VideoDetailContentView : ConstraintLayout {

    /**
     * Click listeners read this at click time, so they act on the most recently bound feed.
     */
    lateinit var feed: Feed

    /**
     * Becomes true when the expandSpace animation ends and false in hideViewMore; a completed
     * expansion blocks a second expandSpace.
     */
    private var titleExpanded = false
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_video_content_main, this, true)
        // The styled attributes are obtained and recycled without reading any value.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.VideoDetailContentView)
            array.recycle()
        }
        setPadding(0, 0, 0, context.dip2px(61F).toInt())
    }

    fun setViewMoreClickListener(listener: (String) -> Unit) {
        findViewById<AppCompatTextView>(R.id.viewMore).setOnClickListener {
            listener.invoke(this.feed.author.userId)
        }
    }

    /**
     * 收起原始的标题
     */
    fun hideCollapseTitle() {
        // Height is read once at the start, so an unmeasured view gives 0 and no movement; with
        // height 60 the view sits at -30 halfway and ends snapped to -60.
        val view = findViewById<AppCompatTextView>(R.id.collapseTitle)
        val height = view.height
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 200
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            view.translationY = -(height * value)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.translationY = -height.toFloat()
            }
        })
        animator.start()
    }

    fun showCollapseTitle() {
        val titleView = findViewById<AppCompatTextView>(R.id.collapseTitle)
        val titleViewHeight = titleView.height
        // Runs from -height to 0 whatever the current offset, e.g. with height 60 a value of 0.25
        // gives -45.
        val translateAnim = ValueAnimator.ofFloat(
            0f, 1f
        )
        translateAnim.duration = 200
        translateAnim.interpolator = AccelerateDecelerateInterpolator()
        translateAnim.addUpdateListener {
            val value = it.animatedValue as Float
            titleView.translationY = -titleViewHeight * (1 - value)
        }
        translateAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                titleView.translationY = 0f
            }
        })
        translateAnim.start()
    }

    fun hideViewMore() {
        // Undoes expandSpace at once, without animation, and only after it has completed.
        if (titleExpanded) {
            // 隐藏viewMore
            findViewById<Space>(R.id.space).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.bottomMargin = 0
            }
            findViewById<AppCompatTextView>(R.id.viewMore).setVisibility(View.GONE)
            titleExpanded = false
        }
    }


    /**
     * 绑定话题标签数据
     */
    fun bindDetailTag() {

        if (FeatureConfig.isHashTagHidden()) {
            findViewById<AppCompatTextView>(R.id.detailTag).visibility = View.GONE
        } else {
            // Every non-null tag overwrites the same view, so the last non-null tag is the one
            // shown. A null or empty list hides the view.
            feed.hashTags?.takeIf { it.isNotEmpty() }?.forEach { tag ->
                tag?.let { item ->
                    findViewById<AppCompatTextView>(R.id.detailTag).text = item.name
                    findViewById<AppCompatTextView>(R.id.detailTag).setOnClickListener(HashTagClickListener(item))
                    findViewById<AppCompatTextView>(R.id.detailTag).visibility = View.VISIBLE
                }
            } ?: run {
                findViewById<AppCompatTextView>(R.id.detailTag).visibility = View.GONE
            }
        }

        if (FeatureConfig.isHashTagHidden()) {
            findViewById<AppCompatTextView>(R.id.detailTag).visibility = View.GONE
        }
    }

    fun bindPoiTag() {
        val view = findViewById<AppCompatTextView>(R.id.poiTag)
        // Both tags are capped at half the screen width less 34dp, e.g. 540 - 102 = 438px on a
        // 1080px screen at density 3.
        view.maxWidth =
            (DisplayUtils.getScreenWidth(view.context) / 2) - view.context.dip2px(34F).toInt()
        val tag = findViewById<AppCompatTextView>(R.id.detailTag)
        tag.maxWidth =
            (DisplayUtils.getScreenWidth(tag.context) / 2) - tag.context.dip2px(34F)
                .toInt()

        // A missing location hides the tag; otherwise its name and click handler are set again on
        // every bind.
        if (feed.hlgLocationInfo == null) {
            findViewById<AppCompatTextView>(R.id.poiTag).visibility = View.GONE

        } else {
            findViewById<AppCompatTextView>(R.id.poiTag).visibility = View.VISIBLE
            feed.hlgLocationInfo?.let { item ->
                findViewById<AppCompatTextView>(R.id.poiTag).text = item.name
                findViewById<AppCompatTextView>(R.id.poiTag).setOnClickListener(PoiClickListener("detail", item, this))
            }
        }
    }

    fun bindDetailTitle() {
        // The title block shows when there is title text or a non-zero elite status; in the second
        // case an empty text is passed on.
        val hasElite = feed.eliteStatus != 0
        if (feed.title.isNullOrEmpty() && !hasElite) {
            findViewById<ExpandableTitleView>(R.id.detailTitle).visibility = View.GONE
        } else {
            findViewById<ExpandableTitleView>(R.id.detailTitle).visibility = View.VISIBLE
            val screenWidth = DisplayUtils.getScreenWidth(context)
            val containerMarginStart =
                findViewById<ExpandableTitleView>(R.id.detailTitle).marginStart
            val containerMarginEnd =
                findViewById<ExpandableTitleView>(R.id.detailTitle).marginEnd
            // Content width is the screen width minus the title's own start and end margins, e.g.
            // 1080 - 48 - 48 = 984px.
            val contentWidth = screenWidth - containerMarginStart - containerMarginEnd
            findViewById<ExpandableTitleView>(R.id.detailTitle).setContentWidth(contentWidth)
            findViewById<ExpandableTitleView>(R.id.detailTitle).setElite(hasElite)
            findViewById<ExpandableTitleView>(R.id.detailTitle).setOriginalText(
                feed.title.orEmpty()
            )
            findViewById<ExpandableTitleView>(R.id.detailTitle).setExpandCollapseListener(object : ExpandableTitleView.ExpandCollapseListener {
                override fun onExpanded() {
                // The bottom space grows only when the collapsed title has no text.
                if (findViewById<AppCompatTextView>(R.id.collapseTitle).text.isNullOrEmpty()) {
                    expandSpace()
                }
                }

                override fun onCollapsed() {}
            })
            // A tap on the collapsed title or on this container collapses the expanded title.
            val list = listOf<View>(findViewById(R.id.collapseTitle), this)
            list.forEach {
                it.setOnClickListener {
                    findViewById<ExpandableTitleView>(R.id.detailTitle).collapse()
                }
            }

            // Comes after the listener loop because setOnClickListener marks a view clickable;
            // this turns that off again for the container, so touches on it no longer produce a
            // click, while the collapsed title keeps its listener.
            this.isClickable = false
        }

    }


    /**
     * 展开底部间距
     */
    fun expandSpace() {
        if (titleExpanded)
            return
        // Grows the spacer's bottom margin from 0 to 60dp over 200ms; titleExpanded is set only in
        // onAnimationEnd, so a second call within that window passes the guard.
        val animator = ValueAnimator.ofInt(0, context.dip(60))
        animator.duration = 200
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            findViewById<Space>(R.id.space).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.bottomMargin = value
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                findViewById<AppCompatTextView>(R.id.viewMore).visibility = View.VISIBLE
                titleExpanded = true
            }
        })
        animator.start()
    }


    fun bind(
        feed: Feed,
        displayLabelWhenFollow: Boolean,
        headClicked: (String) -> Unit,
        viewMoreClicked: (String) -> Unit
    ) {
        // The feed is stored first because every step reads it; applyLabelVisibility runs last so
        // its hiding of both tags overrides bindDetailTag and bindPoiTag.
        this.feed = feed
        bindDetailTitle()
        bindDetailTag()
        bindPoiTag()
        bindAuthor(headClicked)
        setViewMoreClickListener(viewMoreClicked)
        applyLabelVisibility(displayLabelWhenFollow)
    }

    fun bindAuthor(listener: (String) -> Unit) {
        // The click reads the author id at click time.
        findViewById<AppCompatTextView>(R.id.authorName).text = "@${feed.author.nickName}"
        findViewById<AppCompatTextView>(R.id.authorName).setOnClickListener {
            listener.invoke(feed.author.userId)
        }
    }


    fun applyLabelVisibility(showLabel: Boolean) {
        // With false nothing changes. With true both tags are hidden, and feedLabel shows only
        // when the app-wide follow state lists this author with status 1.
        if (!showLabel)
            return
        listOf(
            findViewById<AppCompatTextView>(R.id.detailTag),
            findViewById<AppCompatTextView>(R.id.poiTag)
        ).forEach {
            it.visibility = View.GONE
        }
        (EventBus.instance.state as AppState).userFollowState?.let {
            if (it.statusMap[feed.author.userId]?.followStatus == 1) {
                findViewById<AppCompatTextView>(R.id.feedLabel).visibility = View.VISIBLE
            }
        }
    }
}
