/*
 * Suspends on addCommentInteract for the receiver's feed itemId, and toasts any failure message on
 * collectView.
 */
package feed.detail.listeners

import android.widget.Toast
import app.api.InteractHelper

suspend fun CollectImageViewHolder.collectViewRemove() {
    try {
        InteractHelper.addCommentInteract(feed?.itemId)
    } catch (e: Exception) {
        e.message?.let {
            Toast.makeText(collectView.context, it,Toast.LENGTH_SHORT).show()
        }
    }
}
