/*
 * Coordinates transient audio focus for feed video players. Each newly registered unmuted player
 * requests focus, and focus is abandoned only once the last registered player releases it. Muted
 * calls return early in both methods, so they neither register nor unregister a player.
 */
package app.media

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

object AudioFocusManager {
    /**
     * Built once on API 26 and later so that the same request object goes to both request and
     * abandon. Older versions use the stream-based calls and leave this null.
     */
    private var audioFocusRequest: AudioFocusRequest? =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build()
        } else {
            null
        }
    private val activePlayers = mutableListOf<FeedVideoBasePlayer>()

    fun releaseFocus(player: FeedVideoBasePlayer,muted:Boolean) {
        if (muted) return
        activePlayers.remove(player)
        // With two players registered, the first release keeps focus and the second abandons it.
        // Removing a player that is not in the list changes nothing.
        if (activePlayers.isEmpty()) {
            val audioManager =
                player.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            } else {
                audioManager.abandonAudioFocus(null)
            }
        }
    }

    fun requestFocus(player: FeedVideoBasePlayer,muted:Boolean) {
        if (muted) return
        // A player already in the list does not request focus again.
        if (!activePlayers.contains(player)) {
            activePlayers.add(player)
            val audioManager =
                player.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                audioFocusRequest?.let { audioManager.requestAudioFocus(it) }
            } else {
                audioManager.requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            }
        }
    }
}
