/*
 * Epoxy model for a spacer row whose height is reapplied on every bind from heightDp, with
 * Int.MAX_VALUE meaning fill the parent.
 */
package app.model.space

import android.view.View
import android.view.ViewGroup
import app.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import org.jetbrains.anko.dip

abstract class SpaceItemModel : EpoxyModelWithHolder<SpaceItemModel.SpaceHolder>() {
    open var heightDp = 0
    override fun bind(holder: SpaceItemModel.SpaceHolder) {
        holder.spaceView.apply {
            // The params are edited in place and assigned back so the view requests a new layout.
            // For example, heightDp 10 at density 2 gives 20 px, and the default 0 gives no
            // height.
            layoutParams = layoutParams.also {
                it.height = if (Int.MAX_VALUE == heightDp) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    context.dip(heightDp)
                }
            }
        }
    }

    class SpaceHolder : EpoxyHolder() {
        lateinit var spaceView: View
        override fun bindView(rootView: View) {
            spaceView = rootView.findViewById(R.id.space)
        }
    }

}
