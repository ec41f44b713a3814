/*
 * Logs each player error code and stores it in playerParams.errorCode, so observers of that holder
 * learn about playback failures.
 */
package app.feed.player.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Feed播放器错误监听器
 */
class FeedErrorListener(
    private val feedPlayer: FeedVideoBasePlayer,
    private val autoPlay: Boolean
) : IKSVodPlayer.OnErrorListener {
    
    override fun onError(code: Int, extra: Int) {
        Timber.tag("FeedVideoBasePlayer").d("error: $code")
        // MainScope dispatches on the main thread, so the assignment runs there whatever thread
        // reported the error.
        MainScope().launch {
            feedPlayer.playerParams.errorCode.value = code
        }
    }
}
