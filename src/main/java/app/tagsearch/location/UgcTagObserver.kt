/*
 * Passes each user-made tag, or null, straight to the location controller's ugcTag.
 */
package app.tagsearch.location

import androidx.lifecycle.Observer

import com.zensarel.hlg.model.tagsearch.DiyTag

class UgcTagObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<DiyTag?> {
    override fun onChanged(t: DiyTag?) {
        fragment.locationController.ugcTag = t
    }
}
