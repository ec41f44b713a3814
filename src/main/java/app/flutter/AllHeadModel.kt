/*
 * Epoxy list row whose click and long click call callbacks set on the model, and whose badge shows
 * badgeCount. Each bind attaches new listener objects that read the callbacks from this model when
 * the event fires, so a callback assigned after binding is still used. The badge is shown only for
 * a positive count.
 */
package app.flutter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.kwai.imsdk.KwaiConversation

abstract class AllHeadModel : EpoxyModelWithHolder<AllHeadModel.AllHeadHolder>() {
    var conversation:KwaiConversation? = null
    var longClickCallback: (() -> Unit)? = null
    var clickCallback: (() -> Unit)? = null
    var badgeCount: Int = 0
    var position: Int = -1

    override fun bind(holder: AllHeadHolder) {
        // The listeners hold this model, so a recycled view always calls the callbacks of the
        // model most recently bound to it.
        holder.imAllHeadLayout.setOnClickListener(AllHeadClickListener(this))
        holder.imAllHeadLayout.setOnLongClickListener(AllHeadLongClickListener(this))
        // A zero or negative count hides the badge with GONE, so it takes no space; a count of 3
        // shows the text "3".
        if (badgeCount>0) {

            holder.allBadgeView.visibility = View.VISIBLE
            holder.allBadgeView.text = "$badgeCount"
        }else{
            holder.allBadgeView.visibility = View.GONE
        }
    }

    override fun unbind(holder: AllHeadHolder) {
    }
    /**
     * The holder looks up both views by id once in bindView; bind relies on these lateinit fields
     * having been set there.
     */
    class AllHeadHolder: EpoxyHolder() {
        lateinit var imAllHeadLayout:ConstraintLayout
        lateinit var allBadgeView: AppCompatTextView
        override fun bindView(itemView: View) {
            imAllHeadLayout = itemView.findViewById(R.id.imAllHeadLayout)
            allBadgeView = itemView.findViewById(R.id.allBadgeView)
        }
    }
}
