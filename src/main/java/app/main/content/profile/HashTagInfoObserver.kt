package app.main.content.profile

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.hashtag.HashTagInfo

/** The about tab's hashtag summary: the group list gets its footer once the user is in any group. */
class HashTagInfoObserver(private val fragment: AboutFragment) : Observer<HashTagInfo?> {
    override fun onChanged(value: HashTagInfo?) {
        fragment.aboutController.hasFooter = (value?.count ?: 0) > 0
    }
}
