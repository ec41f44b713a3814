/*
 * Shows a short toast built from a resource string formatted with the item title.
 */
package app.feed.list

import android.app.Activity
import android.widget.Toast

suspend fun showReviewFailureToast(activity: Activity, title: String) {
    Toast.makeText(activity, activity.getString(2131820937, title), Toast.LENGTH_SHORT)
        .show()
}
