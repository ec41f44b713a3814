/*
 * An Epoxy model for a full-width row built from a FollowRecommend. The setters store the
 * recommendation, the showItems flag and a position, and each calls onMutation first. bind fills
 * the name, reason, avatar and follow button, all from the recommendation's user. equals and
 * hashCode over those three fields decide when Epoxy rebinds the row.
 */
package com.app.core.ui.main.content.feed.follow

import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.zensarel.hlg.R
import com.zensarel.hlg.model.follow.FollowRecommend
import com.zensarel.hlg.ui.components.FollowButton

/**
 * One recommended author of the following feed: avatar, name, reason and a follow button. The reason shows only
 * while showItems is set.
 */
class FollowRecommendModel_ : EpoxyModelWithHolder<FollowRecommendModel_.Holder>() {
    private var followRecommend: FollowRecommend? = null
    /**
     * This flag alone decides whether the reason line may show. It has no effect on the other
     * views.
     */
    private var showItems: Boolean = false
    /**
     * Passed to the follow button as pos. It is not read anywhere else here.
     */
    private var position: Int = 0

    fun followRecommend(followRecommend: FollowRecommend) = apply { onMutation(); this.followRecommend = followRecommend }

    fun showItems(showItems: Boolean) = apply { onMutation(); this.showItems = showItems }

    fun position(position: Int) = apply { onMutation(); this.position = position }

    override fun id(key: CharSequence?): FollowRecommendModel_ = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.follow_recommend_model

    override fun createNewHolder(parent: ViewParent) = Holder()

    /**
     * Returning the whole span count makes the row take every column of a grid, whatever the
     * column count is.
     */
    override fun getSpanSize(totalSpanSize: Int, position: Int, itemCount: Int) = totalSpanSize

    override fun bind(holder: Holder) {
        // With no recommendation or no user, bind returns before touching any view, so a recycled
        // holder keeps whatever it showed last.
        val user = followRecommend?.user ?: return
        holder.name.text = user.nickName
        holder.reason.text = followRecommend?.reason
        // The reason is hidden when showItems is false or the reason is null or empty. GONE also
        // frees the space it would take.
        holder.reason.visibility = if (showItems && !followRecommend?.reason.isNullOrEmpty()) View.VISIBLE else View.GONE
        val url = user.avatar.url
        // An empty avatar url cancels any pending Glide load and removes the drawable, so the
        // previous row's avatar is not shown.
        if (url.isNotEmpty()) Glide.with(holder.avatar).load(url).into(holder.avatar)
        else { Glide.with(holder.avatar).clear(holder.avatar); holder.avatar.setImageDrawable(null) }
        // The button receives the user's id, this row's position and the user object itself.
        holder.followButton.bind(user.userId, pos = position, author = user)
    }

    override fun equals(other: Any?) = other is FollowRecommendModel_ && super.equals(other) &&
        followRecommend == other.followRecommend && showItems == other.showItems && position == other.position

    override fun hashCode() = listOf(super.hashCode(), followRecommend, showItems, position).hashCode()

    class Holder : EpoxyHolder() {
        lateinit var avatar: AppCompatImageView
        lateinit var name: AppCompatTextView
        lateinit var reason: AppCompatTextView
        lateinit var followButton: FollowButton

        override fun bindView(itemView: View) {
            avatar = itemView.findViewById(R.id.recommendAvatar)
            name = itemView.findViewById(R.id.recommendName)
            reason = itemView.findViewById(R.id.recommendReason)
            followButton = itemView.findViewById(R.id.recommendFollow)
        }
    }
}
