/*
 * Builds a short toast with the edit-failed text, shows it at once, and returns it.
 */
package app.publish.reedit

import android.app.Activity
import android.widget.Toast

fun ShowEditFailedToastCoroutine(activity: Activity): Toast {
    return Toast.makeText(
        activity,
        // R.string.publish_edit_failed
        activity.getString(2131821255),
        Toast.LENGTH_SHORT
    ).apply {
        show()
    }
}
