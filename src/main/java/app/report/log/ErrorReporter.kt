package app.report.log

import android.content.Context
import android.os.Bundle
import app.event.EventTracker
import com.zensarel.hlg.base.UserManager

/**
 * Reports a named client error, with its parameters, as a custom analytics event.
 */
object ErrorReporter {
    /** The parameters every error report carries: the signed-in user. */
    fun commonParams(): HashMap<String, String> = hashMapOf("user_id" to UserManager.currentUserId())

    fun report(name: String, params: Map<String, String>, context: Context) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value) }
        EventTracker.trackEvent(name, "", bundle)
    }
}
