/*
 * Epoxy model for a hashtag row in the search results. The builder setters record each value
 * through onMutation, so Epoxy can catch changes made after the model was added. bind writes the
 * name and member count and sets a click that routes to the hashtag page with its id and name.
 * equals and hashCode decide when Epoxy treats the row as changed.
 */
package app.core.main.ui.search.hashtag

import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.HashTagDetail
import com.alibaba.android.arouter.launcher.ARouter

/**
 * One hashtag row of the search results: its name and member count; a click opens the hashtag page. The list's
 * lifecycle owner, tab name, position and shared visible-items map are kept with the row.
 */
class HashTagItemModel_ : EpoxyModelWithHolder<HashTagItemModel_.Holder>() {
    private var lifecycleOwner: LifecycleOwner? = null
    private var position: Int = 0
    private var tabName: String? = null
    private var hashTag: HashTagDetail? = null
    private var visibleItems: HashMap<String, Boolean>? = null

    fun lifecycleOwner(owner: LifecycleOwner?) = apply { onMutation(); lifecycleOwner = owner }

    fun position(position: Int) = apply { onMutation(); this.position = position }

    fun tabName(tabName: String?) = apply { onMutation(); this.tabName = tabName }

    fun hashTag(hashTag: HashTagDetail) = apply { onMutation(); this.hashTag = hashTag }

    fun visibleItems(visibleItems: HashMap<String, Boolean>) = apply { onMutation(); this.visibleItems = visibleItems }

    /** The name is the model's id. */
    fun name(name: String) = apply { id(name) }

    override fun getDefaultLayout() = R.layout.search_hash_tag_item_model

    override fun createNewHolder(parent: ViewParent) = Holder()

    override fun bind(holder: Holder) {
        // A null hashTag leaves both texts empty.
        holder.hashTagName.text = hashTag?.name
        holder.memberCount.text = hashTag?.memberCount
        holder.itemView.setOnClickListener {
            // The click reads the hashTag when tapped and does nothing when it is null.
            hashTag?.let {
                ARouter.getInstance().build("/app/hashtag")
                    .withString("hashtag_id", it.id)
                    .withString("hashtag_name", it.name)
                    .navigation()
            }
        }
    }

    /**
     * Besides the base model's fields, only hashTag, position and tabName are compared. A new
     * lifecycle owner or visible-items map alone doesn't make Epoxy rebind the row.
     */
    override fun equals(other: Any?) = other is HashTagItemModel_ && super.equals(other) && hashTag == other.hashTag &&
        position == other.position && tabName == other.tabName

    /**
     * Hashes the same fields that equals compares, so equal models hash alike.
     */
    override fun hashCode() = listOf(super.hashCode(), hashTag, position, tabName).hashCode()

    class Holder : EpoxyHolder() {
        // The root view is kept so the row's click listener can be set on it.
        lateinit var itemView: View
        lateinit var hashTagName: AppCompatTextView
        lateinit var memberCount: AppCompatTextView

        override fun bindView(itemView: View) {
            this.itemView = itemView
            hashTagName = itemView.findViewById(R.id.hashTagName)
            memberCount = itemView.findViewById(R.id.memberCount)
        }
    }
}
