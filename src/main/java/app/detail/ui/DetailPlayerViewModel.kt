/*
 * Holds the item id, list position and play-state listener that the detail player targets, plus a
 * state LiveData that starts at 1. Each refresh flips state between 1 and 2, turns off the screen
 * guide flag in MMKV, and pushes a new object through trigger, so trigger observers fire on every
 * refresh.
 */
package app.detail.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.media.GlobalMmkvHolder
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

class DetailPlayerViewModel : ViewModel(), DetailStateProvider {
    var position = 0
    var itemId = ""
    var listener: FeedVideoBasePlayer.PlayState? = null
    val trigger = MutableLiveData<Any>()
    override val state = MutableLiveData<Int>(1)

    fun setPlayTarget(itemId: String, position: Int, listener: FeedVideoBasePlayer.PlayState? = null) {
        this.position = position
        this.itemId = itemId
        this.listener = listener
    }

    fun reset() {
        this.position = 0
        this.itemId = ""
        this.listener = null
    }

    /**
     * Only 1 and 2 are swapped; a null state or any other value is left as it is, though the guide
     * flag and trigger still update.
     */
    override fun refresh() {
        val stateValue = this.state.value
        if (stateValue == null || stateValue.toInt() != 1) {
            if (stateValue != null && stateValue == 2) {
                this.state.value = 1
            }
        } else {
            this.state.value = 2
        }
        GlobalMmkvHolder.mmkv.putBoolean("show_screen_guide", false)
        // Each emission is a distinct object, so observers are notified even when state did not
        // change.
        this.trigger.value = Any()
    }
}
