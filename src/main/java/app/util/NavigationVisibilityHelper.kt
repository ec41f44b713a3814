package app.util

import android.view.View
import android.view.ViewGroup

/**
 * Turns a navigation bar's taps on or off without changing how it is drawn: a faded bar stays on
 * screen but ignores touches until it is usable again.
 */
object NavigationVisibilityHelper {
    @JvmStatic
    fun setNavigationVisible(navigation: View, usable: Boolean) {
        setEnabled(navigation, usable)
    }

    private fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) for (i in 0 until view.childCount) setEnabled(view.getChildAt(i), enabled)
    }
}
