/*
 * Logs each player event code, acts at once on two specific codes, then publishes the code to
 * playerParams.playerEvent on the main thread.
 */
package app.feed.player.listeners

import android.view.View
import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Feed播放器事件监听器
 */
class FeedEventListener(
    private val feedPlayer: FeedVideoBasePlayer,
    private val autoPlay: Boolean
) : IKSVodPlayer.OnEventListener {
    
    override fun onEvent(event: Int, extra: Int) {
        Timber.tag("FeedVideoBasePlayer").d("info: $event")
        
        // Event 3 hides the cover view and event 10101 increments platCnt; both run on the
        // callback's thread, before the main-thread publish below.
        when (event) {
            3 -> feedPlayer.coverView.visibility = View.INVISIBLE
            10101 -> feedPlayer.platCnt++
        }
        
        MainScope().launch {
            feedPlayer.playerParams.playerEvent.value = event
        }
    }
}
