package app.tagsearch.location

import androidx.lifecycle.Observer

import com.zensarel.hlg.ui.tagsearch.location.TagSearchResultLocationFragment

class HasMoreObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<Boolean> {
    /**
     * Mirrors the more-pages flag into the controller.
     */
    override fun onChanged(t: Boolean) {
        fragment.controller.hasMore = t
    }
}
