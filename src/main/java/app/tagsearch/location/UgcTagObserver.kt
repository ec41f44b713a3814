package app.tagsearch.location

import androidx.lifecycle.Observer

import com.zensarel.hlg.model.tagsearch.DiyTag
import com.zensarel.hlg.ui.tagsearch.location.TagSearchResultLocationFragment

class UgcTagObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<DiyTag?> {
    /**
     * Passes the tag, null included, straight to the controller.
     */
    override fun onChanged(t: DiyTag?) {
        fragment.controller.ugcTag = t
    }
}
