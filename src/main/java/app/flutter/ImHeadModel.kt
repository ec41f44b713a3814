/*
 * Epoxy list row that shows an author's nickname and avatar and an unread badge taken from the
 * conversation. Its click and long click go through listener objects to callbacks set on the
 * model. Separately, each time the row becomes fully visible it sends a tracking event. It uses
 * selectedIds so that each conversation is reported only once until the row turns invisible again.
 */
package app.flutter

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.kwai.imsdk.KwaiConversation
import com.zensarel.hlg.model.message.ProfileAuthor
import app.event.EventTracker
import app.flutter.image.loadImage

abstract class ImHeadModel : EpoxyModelWithHolder<ImHeadModel.ImHeadHolder>() {
    var conversation:KwaiConversation? = null
    var longClickCallback: (() -> Unit)? = null
    var clickCallback: (() -> Unit)? = null
    var author: ProfileAuthor? = null
    var position: Int = -1
    /**
     * Ids of conversations already reported. Each model starts with its own empty list, so reports
     * are de-duplicated only within whatever list is assigned here.
     */
    var selectedIds = mutableListOf<Long>()

    override fun bind(holder: ImHeadHolder) {
        // A null author sets null text, which shows an empty title, and passes a null url to
        // loadImage.
        holder.imHeadTitle.text = author?.nickname
        loadImage(holder.imHeadImg,author?.avatar?.url)
        // With a null conversation, this bind leaves the badge's visibility and text unchanged.
        conversation?.let {
            if(it.unreadCount>0) {
                holder.headBadgeView.visibility = View.VISIBLE
                holder.headBadgeView.text = "${it.unreadCount}"
            }else{
                holder.headBadgeView.visibility = View.GONE
            }
        }
        holder.imHeadLayout.setOnClickListener(ImHeadClickListener(this))
        holder.imHeadLayout.setOnLongClickListener(ImHeadLongClickListener(this))
    }

    override fun unbind(holder: ImHeadHolder) {
    }
    // 4: fully visible, reported once per conversation; 1: invisible again
    override fun onVisibilityStateChanged(action:Int,holder:ImHeadHolder){
        if (action==4) {
            // For a null conversation, contains(null) is false and no id is ever added, so the
            // event is sent on every full visibility.
            if(!selectedIds.contains(conversation?.id)){
                val bundle = Bundle().apply {
                    // The flag is "true" exactly when the unread count is above zero; a missing
                    // conversation counts as 0 and gives "false".
                    putString("is_red_dot", if ((conversation?.unreadCount?:0) > 0) "true" else "false")
                }
                EventTracker.trackClick("IM_AVATAR","2489525",bundle)
                conversation?.id?.let { selectedIds.add(it) }
            }
        }
        if(action==1){
            // Removing the id lets the next full visibility report it again; removing an absent or
            // null id changes nothing.
            selectedIds.remove(conversation?.id)
        }
    }

    class ImHeadHolder: EpoxyHolder() {
        lateinit var imHeadImg: AppCompatImageView
        lateinit var imHeadTitle:AppCompatTextView
        lateinit var headBadgeView: AppCompatTextView
        lateinit var imHeadLayout:ConstraintLayout
        override fun bindView(itemView: View) {
            imHeadImg = itemView.findViewById(R.id.imHeadImg)
            imHeadTitle = itemView.findViewById(R.id.imHeadTitle)
            headBadgeView = itemView.findViewById(R.id.headBadgeView)
            imHeadLayout = itemView.findViewById(R.id.imHeadLayout)
        }
    }
}
