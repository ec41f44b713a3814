/*
 * Epoxy list model for the header row of a ranking list. It shows when the list was updated and,
 * on a tap on the rule text, opens the rule page in the in-app web screen. Setters store values
 * through onMutation, bind copies them into the Holder's two text views, and the row always spans
 * the full grid width.
 */
package app.client.core.ui.rank.header

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.scheme.H5Activity

/** Ranking header: when the list was updated, and a link to the ranking rules page. */
open class AuthorHeaderModel : EpoxyModelWithHolder<AuthorHeaderModel.Holder>() {
    private var time: String? = null
    private var url: String? = null

    fun updateTime(updateTime: String?) = apply { onMutation(); time = updateTime }
    fun ruleUrl(ruleUrl: String?) = apply { onMutation(); url = ruleUrl }
    fun linkUrl(linkUrl: String?) = ruleUrl(linkUrl)

    override fun bind(holder: Holder) {
        holder.updateTime.text = time.orEmpty()
        // A null or empty time hides the view instead of leaving a blank row.
        holder.updateTime.visibility = if (time.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With no rule url set, the tap does nothing.
        holder.rankRule.setOnClickListener { v ->
            url?.let { H5Activity.start(v.context, H5Activity.createIntent(it, "")) }
        }
    }

    override fun createNewHolder(parent: ViewParent) = Holder()

    override fun getDefaultLayout() = R.layout.rank_author_header_model

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

    class Holder : EpoxyHolder() {
        lateinit var updateTime: TextView
        lateinit var rankRule: TextView
        override fun bindView(itemView: View) {
            updateTime = itemView.findViewById(R.id.updateTime)
            rankRule = itemView.findViewById(R.id.rankRule)
        }
    }
}
