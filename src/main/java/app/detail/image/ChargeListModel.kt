/*
 * Epoxy row model that shows a count line built from the feed and a horizontal list of author
 * icons driven by its own ImageElectricityController. Callers set feed and feedItemDetail before
 * bind. bind copies both into the controller and attaches it only when the detail has authors.
 * unbind clears the icon list.
 */
package app.detail.image

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.main.feed.FeedItemDetail
import com.zensarel.hlg.ui.detail.image.ImageElectricityController
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ChargeListModel: EpoxyModelWithHolder<ChargeListModel.ChargeListHolder>() {
    var feed:Feed? = null
    var feedItemDetail:FeedItemDetail? = null
    /**
     * One controller per model instance; bind overwrites both of its inputs on every call.
     */
    private val electricityController = ImageElectricityController()

    override fun unbind(holder:ChargeListHolder) {
        holder.iconList.clear()
    }
    override fun bind(holder:ChargeListHolder) {
        // editStatus 1 picks one string resource and any other value picks the other; both take
        // browserCount then detailDegree as format arguments. A null feed yields a null count.
        val count = feed?.run {
            if (editStatus == 1) {
                holder.tvCount.context.getString(
                    2131820724,
                    browserCount,
                    detailDegree
                )
            } else {
                holder.tvCount.context.getString(
                    2131820723,
                    browserCount,
                    detailDegree
                )
            }
        }
        // With a null feed nothing is assigned, so the view keeps its current text.
        count?.let { holder.tvCount.text = it }

        electricityController.feedItemDetail = feedItemDetail
        electricityController.feedItemId = feed?.itemId
        holder.iconList.apply {
            // A null detail and an empty authorList both take the GONE branch.
            val detail = this@ChargeListModel.feedItemDetail
                    ?.takeIf { it.authorList.isNotEmpty() }
            if (detail != null) {
                setVisibility(View.VISIBLE)
                setController(electricityController)
                // The layout manager, overscroll mode and null animator are set again on every
                // bind in which the list is shown.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                overScrollMode = View.OVER_SCROLL_NEVER
                itemAnimator = null
            } else {
                setVisibility(View.GONE)
            }
        }
    }
    class ChargeListHolder : EpoxyHolder(){
        lateinit var tvCount: AppCompatTextView
        lateinit var iconList:EpoxyRecyclerView

        override fun bindView(itemView: View) {
            tvCount = itemView.findViewById(R.id.chargeCount)
            iconList = itemView.findViewById(R.id.chargeIconList)
        }
    }
}
