/*
 * Runs the comment-interaction call for a feed item and then shows a confirmation toast from a
 * string resource. A failure at either stage shows the exception's message in a short toast
 * instead.
 */
package app.feed.list

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.api.InteractHelper
import app.utils.ToastUtils
import com.zensarel.hlg.model.main.feed.Feed

internal class CollectToastCoroutine(
    private val `$feed`: Feed,
    private val `$activity`: FragmentActivity,
) {
        public suspend operator fun invoke() {
            try {
                InteractHelper.addCommentInteract(`$feed`.itemId)
            } catch (e: Exception) {
                // An exception with a null message shows no toast at all.
                e.message?.let { msg ->
                    val toast = Toast.makeText(`$activity`, msg, Toast.LENGTH_SHORT)
                    ToastUtils.show(toast)
                }
                // Returning here means a failed interaction call never shows the confirmation
                // toast.
                return
            }

            try {
                val toast = Toast.makeText(`$activity`, 2131820651, Toast.LENGTH_SHORT)
                ToastUtils.show(toast)
            } catch (e: Exception) {
                e.message?.let { msg ->
                    val toast = Toast.makeText(`$activity`, msg, Toast.LENGTH_SHORT)
                    ToastUtils.show(toast)
                }
            }
        }
    }
