/*
 * Click handler for a share cell: it stops the icon animation, marks it not playing, then runs the
 * model's listener.
 */
package app.share.platform

import android.view.View

class FeedShareItemClickListener(
    private val item: FeedShareItem,
    private val holder: FeedShareItem.ShareItemHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.shareIcon.cancelPlayback()
        holder.shareIcon.isPlaying = false
        item.listener.invoke()
    }
}
