package app.base

import android.app.Activity

/** Keeps the screen size of the activity that opens the publish editors, read when filters and images are laid out. */
object UiHelper {
    var screenWidth = 0
        private set
    var screenHeight = 0
        private set

    fun setup(activity: Activity) {
        val metrics = activity.resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }
}
