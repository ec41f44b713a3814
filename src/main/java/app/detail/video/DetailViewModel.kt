/*
 * Holds per-feed page state as LiveData: a two-value display state, the player's play state,
 * engagement counts and playback timing. refresh and onScreenTap both flip the display state
 * between 1 and 2, starting from 1; togglePlayerState flips playback between START and PAUSE.
 */
package app.detail.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.detail.PlayerStateViewModel
import app.detail.ui.DetailStateProvider
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

class DetailViewModel(val feed: Feed) : ViewModel(), DetailStateProvider, PlayerStateViewModel {
    override val state = MutableLiveData<Int>(1)
    val playerState = MutableLiveData<FeedVideoBasePlayer.PlayState>()

    val collectCount = MutableLiveData<Int>()
    val likeCount = MutableLiveData<Int>()
    val commentCount = MutableLiveData<Int>()
    val shareCount = MutableLiveData<Int>()
    val repostCount = MutableLiveData<Int>()

    // What the page's player reports (ms): position, length, buffered position; the time of the last seek.
    val progress = MutableLiveData<Int>()
    val duration = MutableLiveData<Int>()
    val bufferProgress = MutableLiveData<Int>()
    val seekState = MutableLiveData<Long>()

    override fun refresh() {
        // 状态在 1 和 2 之间切换
        when (state.value) {
            1 -> state.value = 2
            2 -> state.value = 1
        }
    }

    override fun onScreenTap() = refresh()

    fun togglePlayerState() {
        // From null or any state other than START (PAUSE, for example) the result is START; only
        // START goes to PAUSE.
        playerState.value = when (playerState.value) {
            FeedVideoBasePlayer.PlayState.START -> FeedVideoBasePlayer.PlayState.PAUSE
            else -> FeedVideoBasePlayer.PlayState.START
        }
    }
}
