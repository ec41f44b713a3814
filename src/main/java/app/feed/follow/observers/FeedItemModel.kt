package app.feed.follow.observers

import android.view.View
import e.a.a.B
import e.a.a.H

/**
 * Both overrides are empty, which leaves all item behaviour to subclasses.
 */
abstract class FeedItemModel : H<FeedItemModel.FeedItemHolder>() {

    override fun a(holder: FeedItemHolder) {}
    class FeedItemHolder : B() {
        override fun a(itemView: View) {
        }
    }
}
