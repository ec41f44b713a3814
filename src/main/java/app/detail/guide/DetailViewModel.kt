/*
 * Holds per-feed player UI state as LiveData, mainly playerState. playerState is exposed as the
 * PlayerStateViewModel state and flips between 1 and 2 on screen taps, with click tracking.
 * playState gets a START/PAUSE toggle.
 */
package app.detail.guide

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.EventTracker
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import app.detail.PlayerStateViewModel

class DetailViewModel(val feed: Feed) : ViewModel(), PlayerStateViewModel {
    // 点击屏幕时在 1 和 2 之间切换
    val playerState = MutableLiveData<Int>(1)
    val playState = MutableLiveData<FeedVideoBasePlayer.PlayState>()
    val loading = MutableLiveData<Int>()
    val bufferingState = MutableLiveData<Int>()
    val playerStateLiveData = MutableLiveData<Int>()
    val progressValue = MutableLiveData<Int>()
    val progressLoading = MutableLiveData<Int>()
    override val state: MutableLiveData<Int>
        get() = playerState

    override fun onScreenTap() {
        // A null value, or any value other than 1 or 2, is left unchanged and nothing is tracked.
        playerState.value?.let { currentState ->
            when (currentState) {
                1 -> {
                    playerState.value = 2
                    EventTracker.trackClick("CLICK_SCREEN", "")
                }
                2 -> {
                    playerState.value = 1
                    EventTracker.trackClick("CLICK_SCREEN_LEAVE", "", Bundle().apply {
                        putString("leave_type", "click")
                    })
                }
            }
        }
    }

    /**
     * Returns to 1 without tracking a leave event.
     */
    fun resetState() {
        playerState.value = 1
    }

    fun togglePlayState() {
        val currentState = playState.value
        // A null or any non-START value becomes START, so the first toggle always yields START.
        playState.value = when (currentState) {
            FeedVideoBasePlayer.PlayState.START -> FeedVideoBasePlayer.PlayState.PAUSE
            else -> FeedVideoBasePlayer.PlayState.START
        }
    }
}
