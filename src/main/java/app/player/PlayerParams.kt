package app.player

import androidx.lifecycle.MutableLiveData
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

/**
 * What a feed or detail player is given by its screen and reports back: the wanted play state, the
 * position (ms) to start from, the progress, duration and buffered position it reports, its last
 * error and event codes, and whether it plays muted. scaleMode 1 fits tall videos to the screen.
 */
class PlayerParams(
    val playState: MutableLiveData<FeedVideoBasePlayer.PlayState> = MutableLiveData(),
    val progress: MutableLiveData<Int> = MutableLiveData(),
    val duration: MutableLiveData<Int> = MutableLiveData(),
    val bufferedPosition: MutableLiveData<Int> = MutableLiveData(),
    val startPosition: MutableLiveData<Int> = MutableLiveData(),
    val errorCode: MutableLiveData<Int> = MutableLiveData(),
    val playerEvent: MutableLiveData<Int> = MutableLiveData(),
    var muted: Boolean = false,
    var scaleMode: Int = 0,
)
