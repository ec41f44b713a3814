/*
 * Shows a short toast whose text is a resource string formatted with title.
 */
package app.feed.list

import android.app.Activity
import android.widget.Toast

suspend fun showReviewSuccessToast(activity: Activity, title: String) {
    Toast.makeText(activity, activity.getString(2131820938, title), Toast.LENGTH_SHORT)
        .show()
}
