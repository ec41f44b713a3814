package app.util

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.media.DisplayUtils

/**
 * Soft keyboard handling for the profile and publish input screens.
 */
object ProfileClickHelper {

    @JvmStatic
    fun isKeyboardShown(activity: Activity): Boolean {
        val decor = activity.window?.decorView ?: return false
        return ViewCompat.getRootWindowInsets(decor)?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View?) {
        DisplayUtils.hideKeyboard(activity, (view ?: activity.currentFocus)?.windowToken)
    }

    /** Focuses the input and opens the keyboard for it. */
    @JvmStatic
    fun handleInputFocus(activity: Activity, input: View) {
        DisplayUtils.showIME(input, activity)
    }
}
