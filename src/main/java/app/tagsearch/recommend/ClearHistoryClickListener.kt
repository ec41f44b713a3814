/*
 * Singleton click listener; any click clears the stored tag history through TagStickerTracker.
 */
package app.tagsearch.recommend

import android.view.View
import android.view.View.OnClickListener
import app.media.TagStickerTracker

object ClearHistoryClickListener : OnClickListener {
    override fun onClick(v: View?) {
        TagStickerTracker.clearHistory()
    }
}
