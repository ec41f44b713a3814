/*
 * Shows a feed video as a cover image over a texture view and runs a KSVodPlayer from the shared
 * PlayState LiveData in PlayerParams. setup stores the media, cover, params and lifecycle owner
 * but builds nothing. prepare and startPlayAsync build the player through initPlayer when none
 * exists, prepare it once, seek to the saved progress and post START. releasePlayer detaches the
 * listeners, releases the player asynchronously and resets the flags, so a later start builds a
 * fresh player; it also runs when the view leaves the window. The state fields are public, and the
 * listener objects are handed this view.
 */
package com.zensarel.hlg.ui.components.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.kwai.video.ksvodplayerkit.KSVodPlayer
import com.kwai.video.ksvodplayerkit.KSVodPlayerBuilder
import com.kwai.video.ksvodplayerkit.KSVodVideoContext
import com.kwai.video.kwaiplayer_debug_tools.debuginfo.KwaiPlayerDebugInfoView
import com.zensarel.hlg.R
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo
import com.zensarel.hlg.ui.components.detail.TextureRenderView

import app.base.AppEnvironment
import app.main.shared.base.FeedPlayerTracker
import app.player.PlayerParams
import app.player.feed.listeners.BufferingUpdateListener
import app.player.feed.listeners.CacheEventNoOpListener
import app.player.feed.listeners.PlayStateObserver
import app.player.feed.listeners.PlayerErrorListener
import app.player.feed.listeners.PlayerEventListener
import app.player.feed.listeners.PlayerReleaseListener
import app.player.feed.listeners.PreparedListener
import app.player.feed.listeners.SurfaceTextureHandler
import app.player.feed.listeners.VideoSizeChangedListener
import app.player.feed.listeners.VodReleaseNoOpListener
import app.setting.playerdebug.PlayerDebugInfoSwitch

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.reporting.util.Logger

abstract class FeedVideoBasePlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){
    /**
     * Both views are looked up lazily, so they can be read only after the inflate in init, and the
     * subclass layout must contain both ids.
     */
    val coverView by lazy { findViewById<AppCompatImageView>(R.id.imgPlayerCover) }
    val playerView by lazy { findViewById<TextureRenderView>(R.id.feedPlayerView) }
    /**
     * Read by init during the base constructor, before subclass fields are initialised, so an
     * override must not depend on subclass state, as a constant getter does not.
     */
    @get:LayoutRes
    abstract val layoutResId: Int
    abstract val aspectRatio: Int

    /**
     * Created at most once, in debuggable builds with the debug switch on, then reused by later
     * initPlayer calls and stopped on release.
     */
    private var debugInfoView: KwaiPlayerDebugInfoView? = null

    /**
     * The cover starts visible, and texture events go to SurfaceTextureHandler, which receives
     * this view.
     */
    init {
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        coverView.visibility = View.VISIBLE
        playerView.surfaceTextureListener = SurfaceTextureHandler(this)
    }

    /**
     * When set, initPlayer attaches it to each newly built player.
     */
    var surface: Surface? = null
    val playStateObserver: Observer<in PlayState> = PlayStateObserver(this)
    var lifecycleOwner: LifecycleOwner? = null
    var retryCount = 0
    var bufferingCount = 0
    var videoWidth = 0
    var videoHeight = 0
    /**
     * initialized is set by setup and cleared by releasePlayer, and it gates release tracking and
     * the progress loop; prepared turns true as soon as prepareAsync is requested, not when
     * preparation ends.
     */
    var initialized = false
    var prepared = false
    /**
     * Passed to releaseAsync so the release knows whether playback was started, then reset.
     */
    var havePlayed = false
    var startPlayTime = 0L
    var videoId: String? = null
    var progressJob: Job? = null
    var ksVodPlayer: KSVodPlayer? = null
    /**
     * Returned by getPlayCnt and zeroed by releasePlayer.
     */
    var platCnt: Int = 0

    /**
     * Placeholders until setup runs; initPlayer reads mediaInfo, so setup must come first for a
     * real source.
     */
    var mediaInfo: VideoInfo = VideoInfo(url = "")
    var coverInfo:ImageInfo = ImageInfo()
    var playerParams: PlayerParams = PlayerParams()

    open fun setup(
       cover: ImageInfo,
       mediaInfo: VideoInfo,
       playerParams: PlayerParams,
       lifecycleOwner: LifecycleOwner,
   ){
        Logger.debug("hlg player init ${mediaInfo.url}")
        // havePlayed is cleared so that a release before any start reports no playback.
        initialized = true
        havePlayed = false
        this.mediaInfo = mediaInfo
        this.coverInfo = cover
        this.playerParams = playerParams
        this.lifecycleOwner = lifecycleOwner
        renderCover(coverView, coverInfo)
    }

    val isPlaying: Boolean
        get() = playerParams.playState.value == PlayState.START

    val isPlayerReleased: Boolean
        get() = ksVodPlayer == null

    fun isPaused(): Boolean {
        return playerParams.playState.value == PlayState.PAUSE
    }

    /**
     * Only the shared state changes, and only when it is not already PAUSE; the player itself is
     * not touched here.
     */
    fun pause() {
        if (playerParams.playState.value != PlayState.PAUSE) {
            playerParams.playState.setValue(PlayState.PAUSE)
        }
    }

    fun retryPlayback() {
        ksVodPlayer?.retryPlayback()
    }

    /**
     * Like getDuration, this returns 0 when no player exists.
     */
    fun getCurrentPosition(): Long {
        return ksVodPlayer?.currentPosition ?: 0L
    }

    fun getDuration(): Long {
        return ksVodPlayer?.duration ?: 0L
    }

    fun getPlayCnt() = platCnt

    /**
     * Reports each span once, because the start mark is cleared: a start at 1000 ms and a call at
     * 4500 ms give 3500, and a second call gives 0.
     */
    fun getPlayDuration(): Long {
        val timeMillis = if (startPlayTime == 0L) 0 else System.currentTimeMillis() - startPlayTime
        Logger.debug("hlg player played ${timeMillis}")
        startPlayTime = 0
        return timeMillis
    }

    fun startPlayAsync(action: String = "click", callback: ((Boolean) -> Unit)? = null) {
        // The tracker is told on every call, including calls that start nothing.
        FeedPlayerTracker.onPlayerStart(this, playerParams.muted)
        // A repeat call while already started does nothing here: the timer is not restarted and
        // the callback is not invoked. A START a page restored into a player not yet prepared (the
        // saved state of a released one) is not started: it prepares and plays.
        if (playerParams.playState.value != PlayState.START || !prepared) {
            havePlayed = true
            startPlayTime = System.currentTimeMillis()
            // prepare may build the player, so ksVodPlayer is read only after this step.
            if (!prepared) {
                prepare(action)
            }
            Logger.debug("hlg player play $action $videoId ${mediaInfo.url}")
            ksVodPlayer?.let {
                val context = KSVodVideoContext().apply {
                    mEnterAction = action
                    mClickTime = System.currentTimeMillis()
                    mVideoId = videoId
                }
                it.updateVideoContext(context)
            }
            // Resumes from the last progress saved in playerParams; null or 0 leaves the player
            // where it is.
            val startPosition = playerParams.progress.value
            if (startPosition != null && startPosition != 0) {
                ksVodPlayer?.seekTo(startPosition.toLong())
            }
            // postValue hands START to the main thread later, so isPlaying can still be false
            // right after this returns.
            playerParams.playState.postValue(PlayState.START)
            callback?.invoke(true)
        }
    }

    fun releasePlayer(callback: () -> Unit = {}) {
        // Only the first release after setup sets STOP, detaches the state observer and reports to
        // the tracker; later calls only redo the resets below.
        if (initialized){
            // STOP is set before the observer is removed, so an active observer still receives it.
            playerParams.playState.value = PlayState.STOP
            playerParams.playState.removeObserver(playStateObserver)
            FeedPlayerTracker.onPlayerRelease(this, playerParams.muted)
            initialized = false
        }
        prepared = false
        ksVodPlayer?.let { player ->
            Logger.debug("hlg player release $havePlayed ${mediaInfo.url}")
            player.apply {
                // The listeners and the surface are cleared before the asynchronous release, so no
                // callback reaches this view from a player being torn down.
                setOnPreparedListener(null)
                setOnEventListener(null)
                setSurface(null)
                setOnErrorListener(null)
                setVideoSizeChangedListener(null)
                setCacheSessionListener(null)
                setBufferingUpdateListener(null)
                // havePlayed is read for the release first and only then reset.
                releaseAsync(havePlayed, PlayerReleaseListener(this@FeedVideoBasePlayer, callback))
                havePlayed = false
            }
        }
        // Nulling the field at once makes isPlayerReleased true, so the next prepare builds a new
        // player while the old one may still be releasing.
        ksVodPlayer = null
        coverView.visibility = View.VISIBLE
        lifecycleOwner = null
        platCnt = 0
        if (AppEnvironment.isDebuggable(context)) {
            debugInfoView?.stopMonitor()
        }
    }

    fun initPlayer(productName: String, disableHWCodec: Boolean = false,videoId:String?=null) {
        // An existing player is released without waiting for it before the new one replaces it.
        ksVodPlayer?.let {
            it.releaseAsync(VodReleaseNoOpListener)
            Logger.info("feedVPlayer release when init")
        }
        Logger.debug("hlg player init aync $disableHWCodec $videoId ${mediaInfo.url}")
        ksVodPlayer = KSVodPlayerBuilder(context).apply {
            setDisableHWCodec(disableHWCodec)
            setProductName(productName)
            val context = KSVodVideoContext().apply {
                mEnterAction = "feed_player"
                mClickTime = System.currentTimeMillis()
                // The id is also stored on this view, or null when not passed, and startPlayAsync
                // copies it into later contexts.
                this@FeedVideoBasePlayer.videoId = videoId
                mVideoId = videoId
            }
            setPlayVideoContext(context)
            // A manifest is used instead of the plain URL when present.
            val manifest = mediaInfo.manifest
            if (manifest != null) {
                setKwaiManifest(manifest)
                Logger.info("feedVPlayer manifest $manifest")
            } else {
                setDataSource(mediaInfo.url)
            }
        }.build()
        surface?.let { ksVodPlayer!!.setSurface(it) }
        ksVodPlayer.let{
            if (it != null) {
                if (playerParams.muted) {
                    it.setVolume(0f, 0f)
                } else {
                    it.setVolume(1f, 1f)
                }
                it.setCacheSessionListener(CacheEventNoOpListener())
                // With looping on, the video restarts instead of ending.
                it.setLooping(true)
                it.setBufferingUpdateListener(BufferingUpdateListener(it, this, disableHWCodec))
                it.setVideoSizeChangedListener(VideoSizeChangedListener(this, disableHWCodec))
                it.setOnPreparedListener(PreparedListener(it, this, disableHWCodec))
                it.setOnEventListener(PlayerEventListener(this, disableHWCodec))
                it.setOnErrorListener(PlayerErrorListener(this, disableHWCodec))
                // Here prepare finds a player present, so it does not call initPlayer again.
                if (disableHWCodec) {
                    prepare()
                }
                if (AppEnvironment.isDebuggable(context) && PlayerDebugInfoSwitch.isPlayerDebugInfoEnabled()) {
                    if (debugInfoView == null) {
                        debugInfoView = KwaiPlayerDebugInfoView(context)
                        addView(debugInfoView, -1, -1)
                    }
                    debugInfoView?.visibility = View.VISIBLE
                    debugInfoView?.startMonitor(it.kwaiMediaPlayer)
                }
            }
        }
    }

    /**
     * Only the first call for each player requests prepareAsync; prepared stays true until
     * releasePlayer clears it.
     */
    fun prepare(action: String = "click") {
        if (isPlayerReleased) {
            initPlayer(action)
        }
        if (!prepared) {
            Logger.debug("hlg player prepare $action ${mediaInfo.url}")
            ksVodPlayer?.prepareAsync()
        }
        prepared = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
    }

    /**
     * The cover is re-rendered after each measure so that it follows the new measured size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        renderCover(coverView, coverInfo)
    }


    /**
     * Every 200 ms on the main thread, the loop copies the player's position into progress, so 3 s
     * of playback gives about 15 updates. It ends once the state leaves START or releasePlayer
     * clears initialized. A null player gives null, and each call launches in a new MainScope.
     */
    fun createProgressJob(player: KSVodPlayer?): Job? {
        return player?.let { p ->
            MainScope().launch {
                while (playerParams.playState.value == PlayState.START && initialized) {
                    playerParams.progress.value = p.currentPosition.toInt()
                    delay(200)
                }
            }
        }
    }

    fun seekTo(position: Int) {
        ksVodPlayer?.seekTo(position.toLong())
    }

    abstract fun renderCover(coverView: AppCompatImageView, coverInfo: ImageInfo)

    enum class PlayState {
        START, PAUSE, STOP
    }
}
