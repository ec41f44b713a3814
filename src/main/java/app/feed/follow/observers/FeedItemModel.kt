/*
 * Declares an abstract Epoxy model whose holder binds nothing and whose bind does nothing, so
 * subclasses supply all layout and binding.
 */
package app.feed.follow.observers

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class FeedItemModel : EpoxyModelWithHolder<FeedItemModel.FeedItemHolder>() {

    override fun bind(holder: FeedItemHolder) {}
    class FeedItemHolder : EpoxyHolder() {
        override fun bindView(itemView: View) {
        }
    }
}
