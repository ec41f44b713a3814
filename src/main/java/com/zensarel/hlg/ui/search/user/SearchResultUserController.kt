/*
 * Builds the Epoxy rows for a user search result: an optional title header, up to showSize user
 * rows, then either a show-all row or a footer. The setters of users, title, clickAll, hasMore,
 * showAllString and showSize each schedule a rebuild. searchContent, tabName and userVisibleItems
 * are only read during a build, so set them before a property that triggers one.
 */
package com.zensarel.hlg.ui.search.user

import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.main.feed.Author
import app.follow.ui.FooterModel
import app.search.result.all.SearchTitleModel
import app.search.result.all.ShowAllModel
import app.search.user.UserItemModel

class SearchResultUserController(private var lifecycleOwner: LifecycleOwner?) : EpoxyController() {

    var searchContent: String? = null
    var tabName: String? = null

    var users: List<Author>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var title: String = ""
        set(value) {
            field = value
            requestModelBuild()
        }

    var clickAll: (() -> Unit)? = null
        set(value) {
            field = value
            requestModelBuild()
        }


    var hasMore: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    var showAllString: String = ""
        set(value) {
            field = value
            requestModelBuild()
        }


    /**
     * Caps the number of user rows; the default Int.MAX_VALUE shows every user.
     */
    var showSize: Int = Int.MAX_VALUE
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * The same map instance is handed to every user row, so all rows share it across rebuilds.
     */
    var userVisibleItems = HashMap<String, Boolean>()

    override fun buildModels() {
        // With no users nothing is built at all, not even the title or the footer.
        if (users.isNullOrEmpty()) {
            return
        }
        if (title.isNotEmpty()) {
            add(
                SearchTitleModel()
                    .title(title)
                    .clickAllListener {
                        // The lambda reads clickAll when tapped, so it calls whichever callback is
                        // current at that moment.
                        clickAll?.invoke()
                    }
                    .id(title)
            )
        }
        // Only the first showSize users are shown
        users?.forEachIndexed { index, user ->
            if (index < showSize) {
                // Ids come from userId, so each listed user needs a distinct id; with showSize 3
                // and five users, only indexes 0 to 2 reach this line.
                add(
                    UserItemModel()
                        .lifecycleOwner(lifecycleOwner)
                        .visibleItems(userVisibleItems)
                        .user(user)
                        .position(index)
                        .query(searchContent)
                        .id(user.userId)
                        .tabName(tabName)
                )
            }
        }
        // A non-empty showAllString replaces the footer; otherwise the footer shows the hasMore
        // state.
        if (showAllString.isNotEmpty()) {
            add(
                ShowAllModel()
                    .id(showAllString)
            )
        } else {
            add(
                FooterModel()
                    .hasMore(hasMore)
                    .height(36f)
                    .id("footer")
            )
        }
    }

}
