package app.search.user

import android.view.ViewParent
import androidx.lifecycle.LifecycleOwner
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Author

/**
 * The Epoxy model of [UserCardModel]: one user row of the search results. visibleItems is the shared map of
 * reported cards (the card's followStates), user its author.
 */
class UserItemModel : UserCardModel() {
    fun lifecycleOwner(owner: LifecycleOwner?) = apply { onMutation(); lifecycleOwner = owner }

    fun visibleItems(visibleItems: HashMap<String, Boolean>?) = apply { onMutation(); followStates = visibleItems }

    fun user(user: Author?) = apply { onMutation(); author = user }

    fun position(position: Int?) = apply { onMutation(); this.position = position }

    fun query(query: String?) = apply { onMutation(); this.query = query }

    fun tabName(tabName: String?) = apply { onMutation(); this.tabName = tabName }

    override fun id(key: CharSequence?): UserItemModel = apply { super.id(key) }

    override fun getDefaultLayout() = R.layout.user_card_model

    override fun createNewHolder(parent: ViewParent) = UserCardHolder()

    override fun equals(other: Any?) = other is UserItemModel && super.equals(other) && author == other.author &&
        position == other.position && query == other.query && tabName == other.tabName

    override fun hashCode() = listOf(super.hashCode(), author, position, query, tabName).hashCode()
}
