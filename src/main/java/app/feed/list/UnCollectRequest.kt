/*
 * Removes the comment interaction for the feed's item and shows a success toast. If that fails, it
 * shows the exception's message as a toast instead.
 */
package app.feed.list

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.api.InteractHelper
import app.utils.ToastUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed

class UnCollectRequest(private val feed:Feed, private val activity: FragmentActivity) {
    suspend operator fun invoke(){
        try {
            InteractHelper.removeCommentInteract(feed.itemId)
            val toast = Toast.makeText(activity, R.string.un_collect_success, Toast.LENGTH_SHORT)
            ToastUtils.show(toast)
        } catch (e: Exception) {
            // An exception with a null message is caught and dropped with no toast.
            e.message?.also {
                val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
                ToastUtils.show(toast)
            }
        }
    }
}
