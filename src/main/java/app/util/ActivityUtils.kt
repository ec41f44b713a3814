package app.util

import android.app.Activity

object ActivityUtils {
    /** True when the activity is gone or going: null, finishing or destroyed. */
    @JvmStatic
    fun isDestroyed(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed
}
