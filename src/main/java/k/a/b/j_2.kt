package k.a.b

import android.app.Activity
import android.os.Bundle

/**
 * Obfuscated start-up hook called as j_2.a(activity, savedInstanceState) right after setContentView. Its library
 * cannot be told from the call site and nothing in the app reads what it kept, so it only accepts the call.
 */
object j_2 {
    @JvmStatic
    fun a(activity: Activity, savedInstanceState: Bundle?) = Unit
}
