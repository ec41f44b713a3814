/*
 * Suspends on removeCommentInteract for the receiver's feed itemId, and toasts any failure message
 * on collectView.
 */
package feed.detail.listeners

import android.widget.Toast
import app.api.InteractHelper

suspend fun CollectImageViewHolder.collectViewAdd()  {
    try {
        InteractHelper.removeCommentInteract(feed?.itemId)
    } catch (e: Exception) {
        e.message?.let {
            Toast.makeText(collectView.context, it,Toast.LENGTH_SHORT).show()
        }
    }
}
