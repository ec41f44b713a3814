package app.hlg.core.ui.common.share

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Holds the activity that share results come back to; it is registered by the main screen.
 */
object ShareHelper {
    var activity: WeakReference<FragmentActivity>? = null
        private set

    fun register(activity: FragmentActivity) {
        this.activity = WeakReference(activity)
    }
}
