package app.util

import app.media.config.HlgRetrofitParams

/** The cookies the app's API requests carry (passport tokens and the common parameters), for the Flutter pages' own calls. */
class CookieUtils private constructor() {
    fun getCookieMap(): MutableMap<String, String> = HashMap<String, String>().also { HlgRetrofitParams().processCookieMap(it) }

    fun toCookieString(cookieMap: Map<String, String>) = cookieMap.entries.joinToString("; ") { "${it.key}=${it.value}" }

    companion object {
        val instance by lazy { CookieUtils() }
    }
}
