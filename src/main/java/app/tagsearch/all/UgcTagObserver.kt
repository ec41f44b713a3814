/*
 * Passes each observed tag, null included, straight to the list controller's ugcTag property.
 */
package app.tagsearch.all

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.tagsearch.DiyTag
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

class UgcTagObserver(private val controller: TagSearchResultAllController) : Observer<DiyTag> {
    override fun onChanged(tag: DiyTag?) {
        controller.ugcTag = tag
    }
}
