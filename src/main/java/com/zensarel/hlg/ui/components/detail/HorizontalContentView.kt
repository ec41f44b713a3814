/*
 * Drives a landscape playback overlay for a DetailVideoPlayer. bind stores the view models, player
 * and callbacks, then subscribes to progress, play-state and buffering LiveData, wires the seek
 * bar, play switch, back button and title, and creates an orientation listener. show and hide
 * toggle the overlay, flip the player's horizontalMode, and reattach or detach the stored
 * play-state observer. Seeks, drags and play taps write into the view models and restart a
 * four-second job that sets the shared state LiveData to 1. bind must run before show, because
 * show dereferences the observer that observeViewModel creates.
 */
package com.zensarel.hlg.ui.components.detail

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.media.DisplayUtils
import app.util.DateFormatter
import app.ui.detail.gestures.BackToPortraitClickListener
import app.ui.detail.gestures.HorizontalOrientationListener
import app.ui.detail.gestures.PlayStateObserver
import app.ui.detail.gestures.ProgressObserver
import app.ui.detail.gestures.SecondaryProgressObserver
import app.ui.detail.gestures.ViewFadeInListener
import app.ui.detail.gestures.ViewFadeOutListener
import app.detail.PlayerStateViewModel
import app.detail.guide.DetailViewModel
import app.detail.guide.VideoDetailAnalytics
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.VideoSwitch
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HorizontalContentView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Inflated with attachToRoot true, so the ViewIds children become descendants of this view
        // and findViewCached can reach them with findViewById.
        LayoutInflater.from(context).inflate(2131493080, this, true)
    }

    private var lifecycleOwner: LifecycleOwner? = null
    private var videoViewModel: DetailViewModel? = null
    private var stateProvider: PlayerStateViewModel? = null
    private var player: DetailVideoPlayer? = null
    var feed: Feed? = null
    var reporter: VideoDetailAnalytics? = null
    var cachedValue: Int? = null
    private var playClickCallback: (() -> Unit)? = null
    /**
     * Receives the position from notifyBackToPortrait, which fires only while hasRotate is true.
     */
    var backToPortrait: ((Int) -> Unit)? = null
    private var resetStateJob: Job? = null
    /**
     * Nothing here sets this to true; notifyBackToPortrait clears it after invoking
     * backToPortrait, so each rotation yields at most one callback.
     */
    var hasRotate = false
    private var orientationListener: OrientationEventListener? = null
    /**
     * Recorded by show and not read anywhere else in this class.
     */
    var currentPosition: Int? = null
    fun bind(
        lifecycleOwner: LifecycleOwner,
        videoViewModel: DetailViewModel,
        stateProvider: PlayerStateViewModel,
        player: DetailVideoPlayer,
        feed: Feed,
        reporter: VideoDetailAnalytics,
        playClickCallback: (() -> Unit)
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.videoViewModel = videoViewModel
        this.player = player
        this.feed = feed
        this.reporter = reporter
        this.stateProvider = stateProvider
        this.playClickCallback = playClickCallback
        // Every bind call registers new observer instances for as long as lifecycleOwner lives,
        // and it also replaces stateObserver.
        observeViewModel()
        initView()
        initOrientationListener()
    }

    fun disableOrientation() {
        orientationListener?.disable()
    }

    fun updateOrientationListener() {
        // The listener is enabled only when the device can report orientation; otherwise it is
        // explicitly disabled.
        if (orientationListener?.canDetectOrientation() == true) {
            orientationListener?.enable()
        } else {
            orientationListener?.disable()
        }
    }

    fun observeViewModel() {
        // Each subscription is skipped silently if either the LiveData or the lifecycleOwner is
        // null.
        videoViewModel?.progressValue?.let { data ->
            lifecycleOwner?.let {
                data.observe(it, ProgressObserver<Int>(data, this))
            }
        }

        stateProvider?.state?.let { viewState ->
            lifecycleOwner?.let {
                // Kept in a field so hide can remove this exact observer and show can observe it
                // again. With the same owner, LiveData treats a repeat observe as a no-op.
                stateObserver = PlayStateObserver<Int>(viewState, this)
                viewState.observe(it, stateObserver!!)
            }
        }
        videoViewModel?.bufferingState?.let { state ->
            lifecycleOwner?.let {
                state.observe(it, SecondaryProgressObserver<Int>(state, this))
            }
        }
    }

    fun initOrientationListener() {
        orientationListener = HorizontalOrientationListener(this, context)
    }

    /**
     * Reads playState before the play switch calls togglePlayState, so it reports the state as it
     * was before the tap: "play" when START, otherwise "pause".
     */
    val clickType: String
        get() = if (videoViewModel!!.playState.value == FeedVideoBasePlayer.PlayState.START) "play" else "pause"
    /**
     * Created lazily on the first findViewCached call.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var stateObserver: Observer<Int>? = null
    fun initView() {
        (findViewCached(ViewIds.progressContainer) as PlayerProgressContainer).setState(2)
        (findViewCached(ViewIds.progressContainer) as PlayerProgressContainer).setOnDrag { progress, dragging ->
            updateProgress(progress, dragging)
        }
        (findViewCached(ViewIds.progressContainer) as PlayerProgressContainer).setOnSeek { progress, _ ->
            player?.seekTo(progress)
            // After seeking the player, the seek position is also pushed into progressValue so its
            // observers see it immediately.
            videoViewModel?.progressValue?.value = progress
            // Each user interaction restarts the reset delay.
            scheduleResetState()
        }

        (findViewCached(ViewIds.detailPlay) as VideoSwitch).callback = {
            reporter?.report(clickType)
            videoViewModel?.togglePlayState()
            scheduleResetState()
            playClickCallback?.invoke()
        }

        (findViewCached(ViewIds.backNav) as AppCompatImageView).setOnClickListener(BackToPortraitClickListener(this))

        (findViewCached(ViewIds.title) as TextView).text = feed?.title ?: ""

        // 调整容器位置
        val screenWidth = DisplayUtils.getScreenWidth(context)
        val screenHeight = DisplayUtils.getScreenHeight(context)
        val shortEdge = minOf(screenWidth, screenHeight)
        val longEdge = maxOf(screenWidth, screenHeight)
        // Uses the short and long edges, so the result does not depend on the current orientation.
        // For a 1080x2400 screen: videoEdge = 1080*16/9 = 1920, and margin = (2400-1920)/2 = 240
        // on each side. On a 1080x1800 screen, videoEdge 1920 gives margin -60.
        val videoEdge = shortEdge * 16 / 9
        val margin = (longEdge - videoEdge) / 2
        (findViewCached(ViewIds.container) as ConstraintLayout).updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = margin
            marginEnd = margin
        }
    }

    fun scheduleResetState() {
        // Cancelling first means only the latest interaction's timer survives.
        resetStateJob?.cancel()
        // Checked after the cancel, so a hidden overlay keeps no pending job.
        if (visibility != View.VISIBLE) return
        // The MainScope job is not bound to any lifecycle; it is cancelled only here and in hide.
        resetStateJob = MainScope().launch {
            delay(4000L)
            stateProvider?.state?.value = 1
        }
    }

    fun syncProgress() {
        player?.let {
            // Duration falls back to 0 when ksVodPlayer or its duration is null, and progress
            // falls back to 0 when progressValue has no value.
            updateTimeTexts(it.ksVodPlayer?.duration?.toInt() ?: 0, videoViewModel?.progressValue?.value ?: 0)
            (findViewCached(ViewIds.progressContainer) as PlayerProgressContainer).setProgress(
                videoViewModel?.progressValue?.value ?: 0)
        }
    }

    /**
     * 全屏切换其他操作
     */
    fun notifyBackToPortrait(position: Int) {
        if (hasRotate) {
            backToPortrait?.invoke(position)
            hasRotate = false
        }
    }

    fun show(position: Int) {
        visibility = View.VISIBLE
        player?.horizontalMode = true
        currentPosition = position
        // Set before the observer is reattached below, so a newly attached observer receives 2 as
        // the latest value.
        stateProvider?.state?.value = 2
        syncProgress()
        // A null player is treated as not playing.
        setPlayButtonPlaying(player?.isPlaying ?: false)
        scheduleResetState()
        // 注册状态监听
        stateProvider?.state?.let { viewState ->
            lifecycleOwner?.let {
                // Reattaches the observer that hide removed; stateObserver must already exist from
                // observeViewModel.
                viewState.observe(it, stateObserver!!)
            }
        }
        updateOrientationListener()
    }

    fun setPlayButtonPlaying(isPlaying: Boolean) {
        (findViewCached(ViewIds.detailPlay) as VideoSwitch).isPlaying = isPlaying
    }

    /**
     * 更新进度
     */
    fun updateProgress(progress: Int, dragging: Boolean) {
        // Time texts follow the drag position rather than the player's current position.
        updateTimeTexts(player?.ksVodPlayer?.duration?.toInt() ?: 0, progress)

        if (dragging) {
            // Dragging forces the state to 2, which also makes the mask check below see 2.
            stateProvider?.state?.value = 2
        }

        val infoList = listOf(
            findViewCached(ViewIds.progressTextLayout) as LinearLayout,
            findViewCached(ViewIds.wholeMask)
        )
        // The progress text layout and the whole mask show only while dragging.
        for (view in infoList) {
            view.visibility = if (dragging) View.VISIBLE else View.GONE
        }

        val maskList = listOf(findViewCached(ViewIds.topMask), findViewCached(ViewIds.bottomMask))
        for (view in maskList) {
            // The top and bottom masks show only when the state is 2 and no drag is in progress.
            // For example, when a drag ends with the state still 2, the info views go GONE and
            // these masks become VISIBLE.
            view.visibility =
                if (stateProvider?.state?.value == 2 && !dragging) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds a 100 ms animator over 0 to 1 or 1 to 0 with a fade listener on view. It is returned
     * unstarted, so the caller must start it.
     */
    fun createMaskAnimator(view: View, isShow: Boolean): ValueAnimator {
        val animator =
            if (isShow) {
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 100
                    addUpdateListener(ViewFadeInListener(view))
                }
            } else {
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 100
                    addUpdateListener(ViewFadeOutListener(view))
                }
            }
        return animator
    }

    /**
     * 更新播放时间
     */
    fun updateTimeTexts(totalDuration: Int, progress: Int) {
        (findViewCached(ViewIds.progressContainer) as PlayerProgressContainer).setMax(totalDuration)
        // The max is set before the texts so the bar's range matches the new total. Both values
        // are formatted as Long, and the small and big text pairs receive the same strings.
        val durationFormat = DateFormatter.formatDuration(progress.toLong())
        val totalFormat = DateFormatter.formatDuration(totalDuration.toLong())
        (findViewCached(ViewIds.playTime) as TextView).text = durationFormat
        (findViewCached(ViewIds.playTimeBig) as TextView).text = durationFormat
        (findViewCached(ViewIds.durationText) as TextView).text = totalFormat
        (findViewCached(ViewIds.durationTextBig) as TextView).text = totalFormat
    }

    /**
     * 隐藏
     */

    fun hide() {
        visibility = View.GONE
        player?.horizontalMode = false
        // Cancelling here prevents the delayed write of 1 to state after the overlay is hidden.
        resetStateJob?.cancel()
        // 移除状态监听
        stateObserver?.let {
            // Only the play-state observer is removed; progress and buffering observers from bind
            // stay registered.
            stateProvider?.state?.removeObserver(it)
        }
        orientationListener?.disable()
    }

    fun findViewCached(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // After the first lookup a view is served from the cache, so later calls skip the tree
        // search and keep returning that instance.
        val res = viewCache!![id] ?: findViewById<View>(id)
        viewCache!![id] = res
        return res
    }
}
