package app.feature.main.base

import android.app.Activity
import android.view.WindowManager

/** The publish page's window: the keyboard resizes the page so the title input stays in view. */
object ScreenHelper {
    fun setup(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
