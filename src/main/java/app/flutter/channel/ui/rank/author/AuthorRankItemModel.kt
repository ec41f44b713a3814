/*
 * Epoxy builds each ranking row through the generated subclass's setters, which call onMutation
 * before storing a field. bind then fills the Holder's cached views from those fields. The
 * exposure map is handed in by the list's owner and shared by every row, so an author is reported
 * at most once per map, however often rows rebind while scrolling.
 */
package app.flutter.channel.ui.rank.author

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.EventTracker
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.model.discovery.AuthorRanking
import com.zensarel.hlg.ui.profile.ProfileActivity

/**
 * A row of the author ranking: the rank, the author's avatar and name and the likes; a tap opens the
 * author's profile. Each author's row is reported once as shown, in the map the rows share.
 */
abstract class AuthorRankItemModel : EpoxyModelWithHolder<AuthorRankItemModel.Holder>() {
    var rank: Int = 0
    var ranking: AuthorRanking? = null
    var position: Int = 0
    /**
     * Keyed by ranking id; null turns exposure reporting off.
     */
    var visibleItems: HashMap<String, Boolean>? = null

    override fun bind(holder: Holder) {
        // A row without ranking data keeps whatever its recycled views last showed.
        val item = ranking ?: return
        holder.rankNumber.text = rank.toString()
        holder.authorName.text = item.author.nickName
        holder.authorLike.text = item.likeCount
        Glide.with(holder.headImage).load(item.author.avatar.url)
            .apply(RequestOptions.circleCropTransform()).into(holder.headImage)
        // The listener is set again on every bind, so a recycled row opens the author it now
        // shows.
        holder.rankLayout.setOnClickListener { ProfileActivity.navigateToProfile(item.author.userId) }
        visibleItems?.let { seen ->
            if (seen[item.id] != true) {
                seen[item.id] = true
                EventTracker.trackExposure(item.author.userId, "AUTHOR_RANK_ITEM")
            }
        }
    }

    /**
     * bindView must run before bind, since reading a lateinit field earlier throws.
     */
    class Holder : EpoxyHolder() {
        lateinit var rankLayout: ConstraintLayout
        lateinit var rankNumber: TextView
        lateinit var headImage: AppCompatImageView
        lateinit var authorName: TextView
        lateinit var authorLike: TextView

        override fun bindView(itemView: View) {
            rankLayout = itemView.findViewById(R.id.rankLayout)
            rankNumber = itemView.findViewById(R.id.rankNumber)
            headImage = itemView.findViewById(R.id.headImage)
            authorName = itemView.findViewById(R.id.authorName)
            authorLike = itemView.findViewById(R.id.authorLike)
        }
    }
}

/** The Epoxy-generated name of [AuthorRankItemModel]. */
class AuthorRankItemModel_ : AuthorRankItemModel() {
    /**
     * Each setter calls onMutation first, which Epoxy uses to reject changes to a model already
     * added to a built list.
     */
    fun rank(rank: Int) = apply { onMutation(); this.rank = rank }
    fun ranking(ranking: AuthorRanking?) = apply { onMutation(); this.ranking = ranking }
    fun position(position: Int) = apply { onMutation(); this.position = position }
    fun visibleItems(visibleItems: HashMap<String, Boolean>?) = apply { onMutation(); this.visibleItems = visibleItems }
    override fun id(key: CharSequence?): AuthorRankItemModel_ = apply { super.id(key) }
    override fun getDefaultLayout() = R.layout.author_rank_item_model
    override fun createNewHolder(parent: ViewParent) = Holder()
}
