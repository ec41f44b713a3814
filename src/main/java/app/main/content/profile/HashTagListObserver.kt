package app.main.content.profile

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.hashtag.HashTagListItem

/** The about tab's hashtag groups go to the list as they are; null (none, or a failed load) empties it. */
class HashTagListObserver(private val fragment: AboutFragment) : Observer<List<HashTagListItem>?> {
    override fun onChanged(value: List<HashTagListItem>?) {
        fragment.aboutController.data = value
    }
}
