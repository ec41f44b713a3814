/*
 * Holds shared video playback details: the item id, position and play state. It also implements
 * PlayerStateViewModel's screen-tap handling, which toggles state between 1 and 2, records that
 * the screen guide should no longer show, and emits a fresh event.
 */
package app.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.LocalStore
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

class GlobalPlayerStateViewModel : ViewModel(), PlayerStateViewModel {
    var videoItemId: String = ""
    var position = 0
    val events = MutableLiveData<Any>()
    var playState = FeedVideoBasePlayer.PlayState.START
    fun setVideoItem(
        videoItemId: String,
        position: Int
    ) {
        this.videoItemId = videoItemId
        this.position = position
    }

    // 全屏提示： 指引态、非指引态
    override val state: MutableLiveData<Int> = MutableLiveData(1)
    override fun onScreenTap() {
        // Any value other than 1 or 2 is left as it is, but the guide flag is still written and
        // the event still fires.
        when (state.value) {
            1 -> {
                state.value = 2
            }

            2 -> {
                state.value = 1
            }

            else -> {}
        }
        LocalStore.kvStore.get().putBoolean("show_screen_guide", false)
        // A new object on each tap gives observers a distinct value every time.
        events.value = Any()
    }
}
