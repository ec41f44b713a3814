package app.flutter.channel.touch

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Closes the soft keyboard before a picker opens over the page. */
object TouchOutsideHelper {
    /** Whether a view of [activity] holds the focus, i.e. a keyboard may be up. */
    fun isEnabled(activity: Activity): Boolean = activity.currentFocus != null

    fun handle(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        activity.currentFocus?.clearFocus()
    }
}
