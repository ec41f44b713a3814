/*
 * Passes each DIY tag from the view model to the brand controller, including null values.
 */
package app.tagsearch.brand

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.tagsearch.DiyTag
import app.tagsearch.result.brand.TagSearchResultBrandFragment

class UgcTagObserver(private val fragment: TagSearchResultBrandFragment) : Observer<DiyTag?> {
    override fun onChanged(tag: DiyTag?) {
        fragment.brandController.ugcTag = tag
    }
}
