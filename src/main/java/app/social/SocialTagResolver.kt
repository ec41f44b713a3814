package app.social

import android.content.Context

/**
 * A profile's social tag: the value to show, or null when the author has none to show.
 */
object SocialTagResolver {
    fun resolve(social: String, context: Context): String? = social.takeIf { it.isNotBlank() }
}
