/*
 * Shows a short upload-success toast, then calls setupPicView on the activity.
 */
package app.feedback

import android.widget.Toast
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import app.R

suspend fun showSuccessCoroutine(activity: FeedBackActivity) {
    Toast.makeText(activity, activity.getString(R.string.feedback_upload_success), Toast.LENGTH_SHORT).show()
    activity.setupPicView()
}
