package app.publish.hashtag.subgroup.viewmodel

import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup.HashTagSubGroupCardFragment

/**
 * Publishes a chosen tag to the activity-scoped ViewModel's selectedTagLiveData. Setting value
 * directly must happen on the main thread.
 */
class HashTagSelectHandler(private val fragment: HashTagSubGroupCardFragment) : Function1<HashTag,Unit> {
    override fun invoke(p1: HashTag) {
        fragment.activityViewModel.selectedTagLiveData.value = p1
    }
}
