/*
 * A publish-screen video player view, built on FeedVideoBasePlayer, that plays one video with its
 * cover image and ties playback to a host lifecycle. The caller must call initialize first: it
 * stores the media, shows a loading dialog, connects two LiveData streams to their observers,
 * prepares the player and registers a lifecycle observer. That observer releases the player on
 * pause, prepares and starts it again on resume, and on destroy releases it and detaches
 * everything. preparePlayer reads the lateinit fields that initialize sets, so calling it earlier
 * throws.
 */
package com.zensarel.hlg.ui.publish.video

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import app.flutter.channel.R
import app.player.PlayerParams
import app.publish.video.attach.PlayerLoadingObserver
import app.publish.video.attach.VideoErrorObserver

class PublishVideoUrlPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FeedVideoBasePlayer(context, attrs, defStyle) {

    override val layoutResId: Int
        get() = R.layout.layout_player
    /**
     * The ratio is computed in floating point: 1920x1080 gives 1.78, so 0, and 720x1280 gives
     * 0.5625, so 1. A zero height gives Infinity (so 0) or, with zero width too, NaN, which fails
     * the comparison and gives 1.
     */
    override val aspectRatio: Int get() {
        return if (mediaInfo.width.toFloat() / mediaInfo.height >=1) {
            0
        } else {
            1
        }
    }

    override fun renderCover(coverView: AppCompatImageView, coverInfo: ImageInfo) {
        // This uses the same width-to-height test as aspectRatio: square or landscape covers are
        // fitted whole, and portrait covers are cropped to fill.
        val transformScaleType: BitmapTransformation = if (mediaInfo.width.toFloat() / mediaInfo.height >=1) {
            CenterInside()
        } else {
            CenterCrop()
        }
        Glide.with(coverView)
            .load(coverInfo.url)
            .apply(
                RequestOptions()
                    .transform(transformScaleType)
            )
            .optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(MultiTransformation(transformScaleType))
            )
            .into(coverView)
    }

    /**
     * This stays null until initialize creates the dialog and shows it.
     */
    var loadingDialog: HlgLoadingDialog? = null
    /**
     * These two streams go into PlayerParams as playerEvent and progress, so the base player
     * publishes into them and the observers below react.
     */
    private val statusLiveData = MutableLiveData<Int>()
    private val progressLiveData = MutableLiveData<Int>()
    /**
     * These fields are unset until initialize runs, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoInfo:VideoInfo
    private lateinit var imageInfo:ImageInfo
    private lateinit var sessionId:String
    private lateinit var creationId:String
    lateinit var onQuit: () -> Unit
    private lateinit var onError: () -> Unit

    /**
     * Each observer is held in a field so the same instance passed to observe can later be passed
     * to removeObserver in onDestroy.
     */
    private val statusObserver = PlayerLoadingObserver(this)

    private val progressObserver = VideoErrorObserver(this)

    fun initialize(
        context: Context,
        videoInfo: VideoInfo,
        imageInfo: ImageInfo,
        sessionId:String,
        creationId:String,
        lifecycle: Lifecycle,
        lifecycleOwner: LifecycleOwner,
        onQuit: () -> Unit,
        onError: () -> Unit
    ) {
        this.videoInfo = videoInfo
        this.imageInfo = imageInfo
        this.sessionId = sessionId
        this.creationId = creationId
        this.onError = onError
        this.onQuit = onQuit
        loadingDialog = HlgLoadingDialog(context, context.getString(R.string.hlg_loading), false)
        loadingDialog?.show()
        statusLiveData.observe(lifecycleOwner, statusObserver)
        progressLiveData.observe(lifecycleOwner, progressObserver)
        // The player is prepared before the lifecycle observer is added. If the lifecycle is
        // already resumed, addObserver replays ON_RESUME at once, and the initialized check in
        // preparePlayer then stops a second setup.
        preparePlayer(lifecycleOwner)
        lifecycle.addObserver(object : LifecycleObserver{
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause(){
                releasePlayer()
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume(){
                preparePlayer(lifecycleOwner)
                startPlayAsync()
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(){
                // The observer removes itself first so it gets no further events after teardown.
                lifecycle.removeObserver(this)
                releasePlayer()
                statusLiveData.removeObserver(statusObserver)
                progressLiveData.removeObserver(progressObserver)
            }
        })
    }

    /**
     * Repeated calls do nothing while the base player reports itself initialized, so whether a
     * resume after a release sets up again depends on that flag.
     */
    fun preparePlayer(lifecycleOwner: LifecycleOwner) {
        if(initialized){
            return
        }
        val params = PlayerParams(
            playerEvent = statusLiveData,
            progress = progressLiveData,
        )
        // setup hands over the cover, the video, the LiveData-backed params and the owner, and it
        // must run before initPlayer.
        setup(imageInfo, videoInfo, params, lifecycleOwner)
        initPlayer("publish_video", true, "publish_video_id")
    }
}
