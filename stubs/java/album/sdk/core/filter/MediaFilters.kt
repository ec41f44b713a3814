// Stand-in for the album SDK's media filters: which audio files the audio list shows (common audio types).
package album.sdk.core.filter

import java.util.regex.Pattern

class MediaFilters private constructor() {
    private val audioPathPattern: Pattern = Pattern.compile(".*\\.(mp3|m4a|aac|wav|ogg|flac|amr)$", Pattern.CASE_INSENSITIVE)

    fun getAudioPathPattern(): Pattern? = audioPathPattern

    companion object {
        @JvmStatic
        val instance: MediaFilters = MediaFilters()
    }
}
