/*
 * Shows a short toast of badreviewtoast formatted with title, using activity rather than the
 * receiver.
 */
package app.detail.comment

import android.content.Context
import android.widget.Toast
import com.zensarel.hlg.R

suspend fun Context.ReviewCommentToastCoroutine(activity: Context,title: String){
    Toast.makeText(activity, activity.getString(R.string.badreviewtoast, title), Toast.LENGTH_SHORT).show()
}
