package app.publish.hashtag.subgroup.viewmodel

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup.HashTagSubGroupCardFragment
import com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup.HashTagSubGroupController

class SubGroupDataObserver<T>(
    private  val fragment: HashTagSubGroupCardFragment,
    private  val controller: HashTagSubGroupController) : Observer<T> {
    /**
     * Passes each new list, with the fragment's current hashTag, to the controller's setData. T
     * must be a List of HashTag, or the cast throws a ClassCastException.
     */
    override fun onChanged(t: T) {
        controller.setData(t as List<HashTag>,
            fragment.hashTag)
    }
}
