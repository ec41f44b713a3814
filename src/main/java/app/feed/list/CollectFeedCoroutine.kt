/*
 * Calls InteractHelper with the feed's item id and shows a short "collected" toast on success. Any
 * exception shows its message as a toast instead.
 */
package app.feed.list

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.api.InteractHelper
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed

suspend fun collectFeedCoroutine(feed: Feed, ctx: FragmentActivity) {
    try {
        InteractHelper.addCommentInteract(feed.itemId)
        val toast = Toast.makeText(ctx, R.string.collected, Toast.LENGTH_SHORT)
        toast.show()
    } catch (e: Exception) {
        // An exception with a null message shows nothing.
        e.message?.let {
            Toast.makeText(ctx, it, Toast.LENGTH_SHORT).show()
        }
    }
}
