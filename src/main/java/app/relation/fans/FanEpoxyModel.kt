/*
 * Binds one user row in an Epoxy list. The setters fill the user, position and shared visibility
 * map before the controller adds the model. bind copies them onto the holder's views, which
 * FanHolder looks up once for each inflated row. equals and hashCode cover only the id, user and
 * position, so Epoxy treats a row as changed only when one of those differs.
 */
package app.relation.fans

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.components.FollowButton

/**
 * One row of a fans, follows or member list: avatar, nickname, introduction and a follow button.
 * Tapping the row opens that user's profile.
 */
open class FanEpoxyModel : EpoxyModelWithHolder<FanEpoxyModel.FanHolder>() {
    /**
     * Until a user is set, bind returns early and leaves the holder's views as they were.
     */
    private var user: Author? = null
    private var position = 0
    private var visibleItems: HashMap<String, Boolean>? = null

    fun user(user: Author) = apply { onMutation(); this.user = user }
    fun position(position: Int) = apply { onMutation(); this.position = position }
    /**
     * Unlike the other setters, this one does not call onMutation, and the map plays no part in
     * equals or hashCode.
     */
    fun visibleItems(items: HashMap<String, Boolean>) = apply { visibleItems = items }

    override fun id(key: CharSequence?): FanEpoxyModel = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.fan_epoxy_model

    override fun createNewHolder(parent: android.view.ViewParent) = FanHolder()

    override fun bind(holder: FanHolder) {
        val user = user ?: return
        holder.name.text = user.nickName
        holder.intro.text = user.selfIntroduction
        // With an empty url, the row cancels any pending Glide load and clears the image, so a
        // reused row shows no earlier avatar.
        if (user.avatar.url.isNotEmpty()) Glide.with(holder.avatar).load(user.avatar.url).into(holder.avatar)
        else { Glide.with(holder.avatar).clear(holder.avatar); holder.avatar.setImageDrawable(null) }
        // The row's position and the whole author go to the follow button along with the id.
        holder.follow.bind(user.userId, pos = position, author = user)
        holder.itemView.setOnClickListener {
            // The click listener is set again on every bind, so a reused row always opens the
            // profile of the user bound last.
            ARouter.getInstance().build("/app/profile").withString("user_id", user.userId).navigation()
        }
        // Rows seen once are remembered by user id in the controller's shared map.
        visibleItems?.put(user.userId, true)
    }

    override fun equals(other: Any?) = other is FanEpoxyModel && super.equals(other) && user == other.user && position == other.position

    override fun hashCode() = listOf(super.hashCode(), user, position).hashCode()

    class FanHolder : EpoxyHolder() {
        lateinit var itemView: View
        lateinit var avatar: ImageView
        lateinit var name: AppCompatTextView
        lateinit var intro: AppCompatTextView
        lateinit var follow: FollowButton

        override fun bindView(itemView: View) {
            this.itemView = itemView
            avatar = itemView.findViewById(R.id.fanAvatar)
            name = itemView.findViewById(R.id.fanName)
            intro = itemView.findViewById(R.id.fanIntro)
            follow = itemView.findViewById(R.id.fanFollow)
        }
    }
}
