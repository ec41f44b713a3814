/*
 * A like button view for one feed item: it shows the item's like state and count from a shared
 * store and toggles the like on click or double tap. bind() sets the feed and reads the current
 * store snapshot, and while attached the view subscribes so that newState() pushes later changes
 * through updateLikeState(). toggleLike() plays an animation, tracks a click and calls add or
 * remove like in a coroutine, reporting failures and showing their message. The doubleTapPending
 * flag set by autoLikeIfPending() travels with the next tracked click.
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Toast
import app.base.MmkvLikeConfig
import app.feed.report.FeedReporter
import app.base.event.EventBus
import app.media.store.state.LikeData
import app.event.EventTracker
import app.api.InteractHelper
import app.main.core.ui.widget.listener.LikeClickListener
import app.report.log.ErrorReporter
import app.toast.ToastUtils
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.velbeno.gifshow.base.dip2px
import kotlinx.android.synthetic.main.feed_action_like_button.view.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.rekotlin.StoreSubscriber

class LikeImageButton : RelativeLayout, StoreSubscriber<LikeData?> {

    var feedId: String? = null

    var feed: Feed? = null

    var tabClassId: String? = null

    var tabClassName: String? = null

    /**
     * Null means no store data has arrived for this feed yet; toggleLike treats null as not liked,
     * but autoLikeIfPending requires an explicit false.
     */
    var liked: Boolean? = null

    var likeCountText: String? = null

    /**
     * Sent as "double_tap" in the click bundle and reset only when that bundle is non-null.
     */
    var doubleTapPending = false

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflates the child layout, so detailLike and detailLikeCount exist before bind or any
        // store update touches them.
        applyAttributes(attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skip updates that leave the like status and count of the bound feed unchanged
        EventBus.store.subscribe(this) {
            // The comparison reads the current feedId each time, so after bind changes the feed
            // only that item's status and count decide whether newState runs.
            it.select { state -> state.feedState }.skipRepeats { oldState, newState ->
                oldState?.likeStates?.get(feedId) == newState?.likeStates?.get(feedId) &&
                    oldState?.likeCounts?.get(feedId) == newState?.likeCounts?.get(feedId)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detailLike.cancelPlayback()
        // Unsubscribing on detach stops newState calls to a view that is off screen.
        EventBus.store.unsubscribe(this)
    }

    fun applyAttributes(attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LikeImageButton)
        // Defaults to true, so a view declared without the attribute gets the detail layout with a
        // 128 by 56 dp minimum size and its own background.
        val isDetail = attributes.getBoolean(R.styleable.LikeImageButton_isDetail, true)
        if (isDetail) {
            LayoutInflater.from(context).inflate(R.layout.feed_action_like_button, this)
            minimumWidth = dip2px(context, 128f).toInt()
            minimumHeight = dip2px(context, 56f).toInt()
            setBackgroundResource(R.drawable.bg_feed_action_like_button)
            detailLike.setAnimationResources(
                "res_lottie_ele_fill.json",
                "res_lottie_unele_fill.json",
                R.drawable.res_ele_n,
                R.drawable.res_ele_s
            )
        } else {
            LayoutInflater.from(context).inflate(R.layout.feed_action_like_button_96, this, true)
            detailLike.setAnimationResources(
                "res_lottie_elefill_96.json",
                "res_lottie_elefill_ed_96.json",
                R.drawable.res_elefill_n_96,
                R.drawable.res_ele_s
            )
        }
        attributes.recycle()
    }

    fun bind(
        feed: Feed?,
        tabClassId: String?,
        tabClassName: String?
    ) {
        // Resets only when the item changes, so a recycled view never shows the previous item's
        // icon or count; rebinding the same item keeps its state and any running animation.
        if (this.feedId != feed?.itemId) {
            detailLike.cancelPlayback()
            liked = null
            likeCountText = null
            detailLike.setImageDrawable(detailLike.cancelDrawable)
            detailLikeCount.text = likeCountText
        }
        setOnClickListener(
            LikeClickListener(this, feed, tabClassId, tabClassName)
        )
        this.feed = feed
        this.feedId = feed?.itemId
        this.tabClassId = tabClassId
        this.tabClassName = tabClassName
        // The subscription delivers only later changes, so the current values are read here once.
        val likeStatus = EventBus.store.state.run {
            feedState?.likeStates?.get(feedId)
        }
        val likeCount = EventBus.store.state.run {
            feedState?.likeCounts?.get(feedId)
        }
        // If either value is missing, updateLikeState leaves the reset display as it is.
        updateLikeState(likeStatus, likeCount)
    }

    fun toggleLike(
        feed: Feed?,
        tabClassId: String?,
        tabClassName: String?,
        fromUser: Boolean = true
    ) {
        if (!UserManager.checkLogin()) {
            return
        }

        // Ignoring taps while an animation plays keeps one tap from being counted twice.
        if (detailLike.isPlaying) {
            return
        }

        // liked is not flipped here; it changes only when the store sends the new status through
        // newState.
        if (liked == true) {
            detailLike.playCancelAnimation(fromUser)
            val ext = FeedReporter.buildFeedBundle(feed, null, true)
            ext?.apply {
                putBoolean("double_tap", doubleTapPending)
                // In the unlike branch the tab class fields are added only when recInfo exists;
                // the like branch adds recInfo alone.
                feed?.recInfo?.let {
                    putString("rec_info", it)
                    putString("tab_class_id", tabClassId)
                    putString("tab_class_name", tabClassName)
                }
                doubleTapPending = false
            }
            EventTracker.trackClick("LIKE_BUTTON", "879195", ext)
            MainScope().launch {
                try {
                    // A failure is reported as "unlike_error" with the stack trace, and its
                    // message, if any, is shown as a toast.
                    InteractHelper.removeLikeInteract(feed?.itemId)
                } catch (e: Exception) {
                    val map = ErrorReporter.commonParams()
                    map["error_message"] = Log.getStackTraceString(e)
                    ErrorReporter.report("unlike_error", map, MainAppLike.app)
                    e.message?.let { message ->
                        ToastUtils.show(Toast.makeText(context, message, Toast.LENGTH_SHORT))
                    }
                }
            }
        } else {
            // While the flag is enabled, the first like shows the hint string and then disables
            // it, so the hint appears once.
            if (MmkvLikeConfig.isEnabled) {
                ToastUtils.show(Toast.makeText(context, context.getString(R.string.like_config), Toast.LENGTH_SHORT))
                MmkvLikeConfig.disable()
            }
            detailLike.playStartAnimation(fromUser)
            val ext = FeedReporter.buildFeedBundle(feed, null, false)
            ext?.apply {
                putBoolean("double_tap", doubleTapPending)
                feed?.recInfo?.let {
                    putString("rec_info", it)
                }
                doubleTapPending = false
            }
            EventTracker.trackClick("LIKE_BUTTON", "879195", ext)
            MainScope().launch {
                try {
                    InteractHelper.addLikeInteract(feed?.itemId)
                } catch (e: Exception) {
                    val map = ErrorReporter.commonParams()
                    map["error_message"] = Log.getStackTraceString(e)
                    ErrorReporter.report("like_error", map, MainAppLike.app)
                    e.message?.let { message ->
                        ToastUtils.show(Toast.makeText(context, message, Toast.LENGTH_SHORT))
                    }
                }
            }
        }
    }

    override fun newState(state: LikeData?) {
        if (state != null) {
            feedId?.let { updateLikeState(state.likeStates[it], state.likeCounts[it]) }
        }
    }

    fun updateLikeState(likeStatus: Boolean?, likeCount: String?) {
        // Both values must be present; a partial entry leaves the shown state untouched.
        if (likeStatus == null || likeCount == null) {
            return
        }
        liked = likeStatus
        // The drawable is not replaced during an animation so the animation can finish; the count
        // text still updates.
        if (!detailLike.isPlaying) {
            if (liked == true) {
                detailLike.setImageDrawable(detailLike.startDrawable)
            } else {
                detailLike.setImageDrawable(detailLike.cancelDrawable)
            }
        }
        likeCountText = likeCount
        detailLikeCount.text = likeCountText
    }

    fun autoLikeIfPending(feedItemId: String, fromUser: Boolean) {
        // Acts only on an item known to be unliked and still bound, so repeated double taps never
        // unlike and a stale id is ignored.
        if (liked == false && feedItemId == feedId) {
            doubleTapPending = true
            toggleLike(feed, tabClassId, tabClassName, fromUser)
        }
    }
}
