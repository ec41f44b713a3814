/*
 * An Epoxy row that opens the hashtag ranking route through ARouter when the view is clicked
 * anywhere.
 */
package app.explore.hashtag

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R

/** The explore list's last row: opens the full hashtag ranking. */
class MoreModel_ : EpoxyModel<View>() {
    override fun id(id: CharSequence?): MoreModel_ = apply { super.id(id) }

    override fun getDefaultLayout() = R.layout.more_layout_model

    override fun bind(view: View) {
        // The listener needs no model state, so each bind simply replaces it.
        view.setOnClickListener { ARouter.getInstance().build("/app/rank/hashtag").navigation() }
    }
}
