/*
 * Drives a vertical swipe between channels: two stacked avatar-and-caption pairs are cross-faded,
 * shifted and scaled as the drag goes on, and then swapped or put back. Callers must call
 * startDragging, then onDrag with small offsets, then endDragging; onDrag does nothing outside
 * that window. setSwitchData supplies the previous, current and next entries, and updates that
 * arrive mid-drag wait in pendingSwitchData until endDragging. After each drag, resetCurrent and
 * bindSwitchData rebuild the resting state from switchDataHolder: the shown pair full size and the
 * hidden pair small and transparent.
 */
package com.zensarel.hlg.ui.components.feed

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.feedback.HashTagFeed
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import common.util.display.DensityUtils
import kotlin.math.abs

class ChannelSwitcherContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    // 当前的和背后的
    private lateinit var curAvatar: AppCompatImageView
    private lateinit var bkAvatar: AppCompatImageView
    /**
     * These are public, but swapViews exchanges the two references, so which physical view each
     * name points to changes after every completed swap.
     */
    lateinit var curDesc: AppCompatTextView
    lateinit var bkDesc: AppCompatTextView

    /**
     * 0 means no direction yet, 1 means a negative drag towards next, and 2 means a positive drag
     * towards last.
     */
    private var direction = 0
    /**
     * This is the sum of the onDrag deltas, clamped to [-1, 1], and its absolute value is the
     * animation progress.
     */
    private var dragOffset = 0f

    /**
     * Data received while dragging is held here. It becomes switchDataHolder when the drag ends.
     */
    private var pendingSwitchData: SwitchData? = null

    /**
     * resetCurrent and bindSwitchData read this holder only; null entries load an empty URL and
     * show an empty caption.
     */
    private var switchDataHolder: SwitchData? = null

    // 拖动中收到的数据要等拖动结束后再生效
    fun setSwitchData(value: SwitchData?) {
        if (dragging) {
            pendingSwitchData = value
        } else {
            switchDataHolder = value
        }
    }

    private var dragging = false

    private val translationOffset: Float = DensityUtils.dpToPx(context, 60).toFloat()
    private val descOffset: Float = DensityUtils.dpToPx(context, 12).toFloat()
    /**
     * This is the scale of the hidden pair at rest; the shown pair shrinks to the same value at
     * full progress.
     */
    private val minScale = 0.5714286f

    private val cornerRadius = DensityUtils.dpToPx(context, 28)

    var animator: Animator? = null

    var listener: OnClickListener? = null

    var switchFinishListener: (() -> Unit)? = null

    /**
     * swapViews sets this to the time of the last swap, in milliseconds.
     */
    var lastSwapTs = 0L

    /**
     * This is the number of milliseconds between the last two swaps; endDragging plays the caption
     * fade only when it is above 700.
     */
    var swapInternal = 0L

    init {
        initViews()
    }

    private fun initViews() {
        // The layout must be inflated before the findViewById lookups below.
        inflate(context, R.layout.view_channel_switcher_container, this)

        // view holders
        curAvatar = findViewById(R.id.firstAvatar)
        bkAvatar = findViewById(R.id.secondAvatar)
        curDesc = findViewById(R.id.firstDesc)
        bkDesc = findViewById(R.id.secondDesc)

        // Both click handlers forward to the same listener, so clicks still reach it after swaps
        // exchange the views.
        findViewById<AppCompatImageView>(R.id.firstAvatar).setOnClickListener { v ->
            listener?.onClick(v)
        }
        findViewById<AppCompatImageView>(R.id.secondAvatar).setOnClickListener { v ->
            listener?.onClick(v)
        }

        // When this runs in init, switchDataHolder is still null, so both avatars load an empty
        // URL until data arrives and a drag ends.
        resetCurrent(true)
        bindSwitchData()
    }

    /**
     * Puts the hidden pair at its start pose: it holds next when direction is 1 and last
     * otherwise, sits offset vertically, is fully transparent at minScale, and its caption is
     * moved left by descOffset.
     */
    private fun bindSwitchData() {
        // 第二个
        bkAvatar.also {
            if (direction == 1) {
                val avatar = switchDataHolder?.next?.hashTag?.avatar?.url ?: ""
                loadAvatar(avatar, it)
                it.translationY = -translationOffset
            } else {
                val avatar = switchDataHolder?.last?.hashTag?.avatar?.url ?: ""
                loadAvatar(avatar, it)
                it.translationY = translationOffset
            }
            it.alpha = 0f
            it.scaleX = minScale
            it.scaleY = minScale
        }

        bkDesc.also {
            if (direction == 1) {
                val text = switchDataHolder?.next?.hashTag?.name ?: ""
                it.text = text
                it.translationY = -translationOffset
            } else {
                val text = switchDataHolder?.last?.hashTag?.name ?: ""
                it.text = text
                it.translationY = translationOffset
            }
            it.alpha = 0f
            it.translationX = -descOffset
        }
    }

    /**
     * Only the references are exchanged; the views stay where they are in the layout, and their
     * poses are reset afterwards by resetCurrent and bindSwitchData.
     */
    private fun swapViews() {
        // 交换
        val temp = bkAvatar
        bkAvatar = curAvatar
        curAvatar = temp

        val temp1 = bkDesc
        bkDesc = curDesc
        curDesc = temp1

        val cur = System.currentTimeMillis()
        swapInternal = cur - lastSwapTs
        lastSwapTs = cur
        switchFinishListener?.invoke()
    }

    /**
     * When useFeedData is true the caption stays hidden (alpha 0); endDragging passes false only
     * for a swap more than 700 ms after the previous one.
     */
    private fun resetCurrent(useFeedData: Boolean) {
        val avatar = switchDataHolder?.cur?.hashTag?.avatar?.url ?: ""
        loadAvatar(avatar, curAvatar)
        // 完全展示
        curAvatar.also {
            it.alpha = 1f
            it.translationY = 0f
            it.scaleX = 1f
            it.scaleY = 1f
        }

        curDesc.also {
            it.alpha = if (useFeedData) 0f else 1f
            it.translationY = 0f
            it.translationX = 0f
        }
    }

    private fun updateDragProgress() {
        // A direction is only chosen when that neighbour exists; for example, a positive drag with
        // no last entry gives 0 and leaves the views unchanged.
        val d = when {
            dragOffset > 0 && switchDataHolder?.last != null -> 2
            dragOffset < 0 && switchDataHolder?.next != null -> 1
            else -> {
                0
            }
        }
        if (d == 0) {
            direction = 0
            return
        }
        // The hidden pair is rebound only when the direction flips, because it must then show the
        // other neighbour.
        if (d != direction) {
            direction = d
            bindSwitchData()
        }
        val progress = abs(dragOffset)

        //要显示的item的偏移量和缩放比例
        val overlayScale = minScale + (1f - minScale) * progress
        val mainScale = 1f - (1f - minScale) * progress
        // The incoming caption slides right from -descOffset to 0, while the outgoing one slides
        // left from 0 to -descOffset and is hidden at once (alpha 0).
        val descXOffset = -descOffset + progress * descOffset
        val mainDescXOffset = -progress * descOffset

        if (direction == 1) {
            bkAvatar.translationY = translationOffset - translationOffset * progress
            when {
                progress.isNaN() -> Unit // do nothing
                else -> {
                    bkAvatar.scaleX = overlayScale
                    bkAvatar.scaleY = overlayScale
                    bkAvatar.alpha = progress
                }
            }
            curAvatar.translationY = progress * (-translationOffset)
            when {
                progress.isNaN() -> Unit // do nothing
                else -> {
                    curAvatar.scaleX = mainScale
                    curAvatar.scaleY = mainScale
                    curAvatar.alpha = 1f - progress
                }
            }

            bkDesc.also {
                it.translationY = translationOffset - translationOffset * progress
                it.translationX = descXOffset
                it.alpha = progress
            }

            curDesc.also {
                it.translationY = -translationOffset * progress
                it.translationX = mainDescXOffset
                it.alpha = 0f
            }
        } else {
            bkAvatar.translationY = -translationOffset + translationOffset * progress
            when {
                progress.isNaN() -> Unit // do nothing
                else -> {
                    bkAvatar.scaleX = overlayScale
                    bkAvatar.scaleY = overlayScale
                    bkAvatar.alpha = progress
                }
            }
            curAvatar.translationY = progress * translationOffset
            when {
                progress.isNaN() -> Unit // do nothing
                else -> {
                    curAvatar.scaleX = mainScale
                    curAvatar.scaleY = mainScale
                    curAvatar.alpha = 1f - progress
                }
            }

            bkDesc.also {
                it.translationY = -translationOffset + translationOffset * progress
                it.translationX = descXOffset
                it.alpha = progress
            }

            curDesc.also {
                it.translationY = progress * translationOffset
                it.translationX = mainDescXOffset
                it.alpha = 0f
            }
        }
        // The background mask darkens in step with progress and is cleared 700 ms after
        // endDragging.
        findViewById<View>(R.id.bgMask).also {
            it.alpha = progress
        }
    }

    /**
     * Each load crops the image to a circle and uses a transparent rounded placeholder, so nothing
     * shows while it loads or when the URL is empty.
     */
    private fun loadAvatar(url: String, targetView: AppCompatImageView) {
        Glide.with(targetView).load(url).placeholder(GradientDrawable().also {
            it.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.transparent))
            it.cornerRadius = cornerRadius.toFloat()
        }).apply(
            RequestOptions().transform(CenterCrop(), CircleCrop())
        ).into(targetView)
    }

    fun bindCurrent(desc: String, url: String) {
        loadAvatar(url, curAvatar)
        curDesc.text = desc
    }

    fun startDragging() {
        dragging = true
    }

    fun onDrag(value: Float) {
        if (!dragging) {
            // do nothing
            return
        }
        dragOffset += value
        // Clamping keeps progress within [0, 1], so scale and alpha stay within their valid range.
        if (dragOffset >= 1f) {
            dragOffset = 1f
        } else if (dragOffset <= -1f) {
            dragOffset = -1f
        }
        updateDragProgress()
    }

    /**
     * 切换有以下几种情况
     * 1. 大于0.5：切换到上一个；
     * 2. 小于-0.5，切换到下一个；
     * 3. 其它时候回到原始的界面
     */
    fun endDragging() {
        if (direction == 0) {
            // 没有移动过，回到原始的界面
            pendingSwitchData?.let { switchDataHolder = it }
            resetCurrent(true)
            bindSwitchData()
        } else {
            when {
                // A completed drag only counts when its absolute value is above 0.5; for example,
                // -0.4 snaps back and -0.6 swaps to next.
                dragOffset >= -0.5f && dragOffset <= 0.5f -> {
                    pendingSwitchData?.let { switchDataHolder = it }
                    resetCurrent(true)
                    bindSwitchData()
                }

                else -> {
                    swapViews()
                    // If swaps are more than 700 ms apart, the new caption is shown, then after
                    // 500 ms it fades from 1 to 0 over 200 ms.
                    if (swapInternal > 700) {
                        // 开启动画
                        MainScope().launch {
                            curDesc.alpha = 1f
                            // 延迟后再开启动画
                            delay(500)
                            animator = ValueAnimator.ofFloat(1f, 0f).apply {
                                duration = 200
                                interpolator = LinearInterpolator()
                                addUpdateListener {
                                    curDesc.alpha = it.animatedValue as Float
                                }
                            }
                            animator?.start()
                        }
                    }
                    // Pending data is applied before the reset, so the new current pair and the
                    // hidden pair reflect the latest data.
                    pendingSwitchData?.let { switchDataHolder = it }
                    resetCurrent(swapInternal <= 700)
                    bindSwitchData()
                }
            }
        }
        // 恢复遮罩
        MainScope().launch {
            delay(700)
            findViewById<View>(R.id.bgMask).also {
                it.alpha = 0f
            }
        }

        // Clearing the drag state here means the next drag starts from zero with no pending data.
        direction = 0
        dragOffset = 0f
        pendingSwitchData = null
        dragging = false
    }

    data class SwitchData(
        val last: HashTagFeed? = null,
        val cur: HashTagFeed? = null, val next: HashTagFeed? = null
    ) {
        /**
         * This prints only whether each entry is null, not its contents.
         */
        override fun toString(): String {
            return "last == ${last == null}  cur == ${cur == null}  next == ${next == null}"
        }
    }

    companion object
}
