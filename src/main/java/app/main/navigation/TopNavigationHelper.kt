package app.main.navigation

import android.view.View

object TopNavigationHelper {
    /** Shows or hides the top tab bar, keeping its space while hidden so the page does not jump. */
    fun setVisible(navigation: View, visible: Boolean) {
        navigation.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
