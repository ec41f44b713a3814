/*
 * Forwards a click to the picture item's onCoverClick handler.
 */
package app.feed.cardview

import android.view.View

class CoverClickListener(val owner:FeedPictureItem) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.onCoverClick()
    }
}
