package app.feed.action

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.kwai.video.ksvodplayerkit.KSVodPlayer
import com.zensarel.hlg.model.main.feed.Feed

/**
 * The tab list's presenter that this package's listeners are written for (no other name in the tree holds it): its
 * items, the selected tab, the shared value (`liveValue`) with its default, and the list's actions.
 */
class ListPresenter(feed: Feed, defaultValue: Int? = null) {
    /** A list item: its post, tab class, player and the view showing the time left. */
    class ListModel(
        val feed: Feed,
        val player: KSVodPlayer,
        val durationText: TextView,
        val classId: String? = null,
        val className: String? = null,
    ) {
        val liveValue = MutableLiveData<Int?>()
    }

    class Model(feed: Feed, val defaultValue: Int?) : PostModel(feed)

    val model = Model(feed, defaultValue)
    val items = MutableLiveData<List<ListModel>>(emptyList())
    val liveValue = MutableLiveData<Int?>(defaultValue)
    var selectedTab = 0
    var onSwitchClick: (Int) -> Unit = {}

    /** Takes the item out of the list. */
    fun dismissItem(item: ListModel) {
        items.value = items.value.orEmpty() - item
    }
}
