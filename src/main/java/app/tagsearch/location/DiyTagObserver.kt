package app.tagsearch.location

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.tagsearch.DiyTag

/**
 * 把 ugc tag 交给列表的 controller
 * @property fragment TagSearchResultLocationFragment
 */
class DiyTagObserver(private val fragment: TagSearchResultLocationFragment): Observer<DiyTag?> {

    override fun onChanged(diyTag: DiyTag?) {
        fragment.locationController.ugcTag = diyTag
    }

}
