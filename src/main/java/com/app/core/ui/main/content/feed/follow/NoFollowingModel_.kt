/*
 * An Epoxy model for a static placeholder view. It has no data fields and no bind, so the layout
 * shows exactly as inflated. Its holder keeps only the root view.
 */
package com.app.core.ui.main.content.feed.follow

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R

/** The following feed's empty state when the user follows nobody; spans every column. */
class NoFollowingModel_ : EpoxyModelWithHolder<NoFollowingModel_.Holder>() {

    override fun id(key: CharSequence?): NoFollowingModel_ = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.no_following_model

    override fun createNewHolder(parent: ViewParent) = Holder()

    /**
     * Returning the whole span count makes the placeholder fill a full row of a grid.
     */
    override fun getSpanSize(totalSpanSize: Int, position: Int, itemCount: Int) = totalSpanSize

    class Holder : EpoxyHolder() {
        lateinit var itemView: View

        override fun bindView(itemView: View) {
            this.itemView = itemView
        }
    }
}
