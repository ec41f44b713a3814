package app.feed.action

import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.model.main.feed.Feed

/**
 * The feed card's presenter that this package's listeners are written for (no other name in the tree holds it):
 * the card's post (`model`: its hashtags and place), the card bound now and the card's actions.
 */
class CardPresenter(feed: Feed) {
    class CardModel(val feed: Feed)

    val model = PostModel(feed)
    var card: CardModel? = CardModel(feed)
    var onActionClick: (CardModel?) -> Unit = {}
    var onPlayClick: (CardModel?) -> Unit = {}

    /** Opens the post's detail page. */
    fun openDetail(item: CardModel) {
        ARouter.getInstance().build("/app/detail").withString("item_id", item.feed.itemId).navigation()
    }
}

/** A post as the presenters read it: its hashtags and place. */
open class PostModel(val feed: Feed) {
    val tags get() = feed.hashTags
    val location get() = feed.hlgLocationInfo
}
