package app.util

import app.media.config.HlgRetrofitParams

/** The headers the app's API requests carry, for the Flutter pages' own calls. */
class HeaderUtils private constructor() {
    fun getHeaders(): Map<String, String> = HashMap<String, String>().also { HlgRetrofitParams().processHeaderMap(it) }

    companion object {
        val instance by lazy { HeaderUtils() }
    }
}
