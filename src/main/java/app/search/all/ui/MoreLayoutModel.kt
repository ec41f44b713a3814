/*
 * Epoxy model for a row whose bind sets nothing; its holder only looks up the ViewIds.moreLayout
 * view and keeps it in moreLayout.
 */
package app.search.all.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.flutter.channel.ViewIds
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class MoreLayoutModel : EpoxyModelWithHolder<MoreLayoutModel.MoreLayoutHolder>() {

    /**
     * Nothing is set on bind, so the row shows what its layout defines.
     */
    override fun bind(holder: MoreLayoutHolder) {
    }

    class MoreLayoutHolder : EpoxyHolder() {
        /**
         * Assigned in bindView; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var moreLayout: ConstraintLayout

        override fun bindView(itemView: View) {
            moreLayout = itemView.findViewById(ViewIds.moreLayout)
        }
    }
}
