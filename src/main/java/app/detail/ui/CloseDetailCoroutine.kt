/*
 * Waits 200 ms, shows the feed-deleted toast on the given detail activity, then finishes that
 * activity. Because run is a suspend function, it has to be called from a coroutine.
 */
package app.detail.ui

import android.widget.Toast
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.detail.DetailActivity
import kotlinx.coroutines.delay

class CloseDetailCoroutine(private val this_: DetailActivity) {
    suspend fun run() {
        delay(200)
        Toast.makeText(this_, this_.getString(R.string.feed_deleted), Toast.LENGTH_SHORT).show()
        this_.finish()
    }
}
